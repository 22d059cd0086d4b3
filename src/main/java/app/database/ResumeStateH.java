/*
 * Saved state for deleteRunById: invokeSuspend stores the resumed value, sets the sign bit of
 * resumeState (1 becomes 0x80000001), and calls deleteRunById(null, false, this).
 */
package app.database;

public final class ResumeStateH extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;
	public boolean enabled;

	public final RunSyncer owner;

	public ResumeStateH(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.resumeState |= 0x80000000;
		return this.owner.deleteRunById(null, false, this);
	}
}
