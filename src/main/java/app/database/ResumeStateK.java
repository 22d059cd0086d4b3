/*
 * State holder for downloadMapImage; invokeSuspend keeps its argument in result, makes resumeState
 * negative by setting bit 31, and re-enters downloadMapImage with itself.
 */
package app.database;

public final class ResumeStateK extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;
	public String name;

	public final RunSyncer owner;

	public ResumeStateK(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.resumeState |= 0x80000000;
		return this.owner.downloadMapImage(null, null, this);
	}
}
