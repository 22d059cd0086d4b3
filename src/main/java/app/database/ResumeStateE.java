/*
 * Keeps two values for getRunModel between re-entries; invokeSuspend saves its argument in result,
 * sets the top bit of resumeState and calls getRunModel(null, this).
 */
package app.database;

public final class ResumeStateE extends fa.d_2 {

	public Object result;
	public int resumeState;
	public Object firstValue;
	public Object secondValue;

	public final RunSyncer owner;

	public ResumeStateE(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.resumeState |= 0x80000000;
		return this.owner.getRunModel(null, this);
	}
}
