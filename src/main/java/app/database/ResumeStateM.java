/*
 * Saved state for getLocations: invokeSuspend stores its argument, ORs 0x80000000 into
 * resumeState, and calls getLocations(null, this).
 */
package app.database;

public final class ResumeStateM extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;

	public final RunSyncer owner;

	public ResumeStateM(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.resumeState |= 0x80000000;
		return this.owner.getLocations(null, this);
	}
}
