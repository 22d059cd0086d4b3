/*
 * Holds sync's saved locals between re-entries; invokeSuspend stores the incoming value, sets bit
 * 31 of resumeState and calls owner.sync with itself.
 */
package app.database;

import java.util.List;

public final class ResumeStateB extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;
	public List items;
	public String name;

	public final RunSyncer owner;

	public ResumeStateB(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		// sign bit marks a resumed call
		this.resumeState |= 0x80000000;
		return this.owner.sync(this);
	}
}
