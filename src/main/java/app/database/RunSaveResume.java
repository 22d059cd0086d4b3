/*
 * Saved state for createShareZip: invokeSuspend records its argument in result, sets bit 31 of
 * resumeState, and calls createShareZip(null, false, null, this), with run, name and isUpdate kept
 * in fields instead of passed as arguments.
 */
package app.database;

import com.belvotra.control.database.Run;

public final class RunSaveResume extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;
	public Run run;
	public String name;
	public boolean isUpdate;

	public final RunSyncer owner;

	public RunSaveResume(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.resumeState |= 0x80000000;
		return this.owner.createShareZip(null, false, null, this);
	}
}
