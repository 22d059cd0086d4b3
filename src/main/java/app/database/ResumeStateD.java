/*
 * Carries rebuildPoints's list, iterator and value across re-entries; invokeSuspend records its
 * argument, ORs 0x80000000 into resumeState and calls rebuildPoints again with nulls and itself.
 */
package app.database;

import java.util.Iterator;
import java.util.List;

public final class ResumeStateD extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;
	public List items;
	public Iterator iterator;
	public Object value;

	public final RunSyncer owner;

	public ResumeStateD(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.resumeState |= 0x80000000;
		return this.owner.rebuildPoints(null, null, this);
	}
}
