/*
 * Keeps one value for getRunRoute between re-entries; invokeSuspend records its argument, sets the
 * sign bit of resumeState, and calls getRunRoute(null, this).
 */
package app.database;

public final class ResumeStateO extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;
	public Object firstValue;

	public final RunSyncer owner;

	public ResumeStateO(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.resumeState |= 0x80000000;
		return this.owner.getRunRoute(null, this);
	}
}
