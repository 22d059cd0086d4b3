/*
 * Carries fetchRunFiles's lists, iterator and three values across re-entries; invokeSuspend saves
 * its argument, sets bit 31 of resumeState so that 3 becomes -2147483645, and calls
 * fetchRunFiles(null, null, null, this).
 */
package app.database;

import java.util.Iterator;
import java.util.List;

public final class ResumeStateN extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;
	public List copies;
	public String name;
	public List items;
	public Iterator iterator;
	public Object firstValue;
	public Object secondValue;
	public Object thirdValue;

	public final RunSyncer owner;

	public ResumeStateN(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.resumeState |= 0x80000000;
		return this.owner.fetchRunFiles(null, null, null, this);
	}
}
