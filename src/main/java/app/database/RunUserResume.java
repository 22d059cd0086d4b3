/*
 * Keeps the user, run and force flag for deleteRun across re-entries; invokeSuspend saves its
 * argument, sets the sign bit of resumeState and calls deleteRun(null, false, this).
 */
package app.database;

import com.belvotra.control.api.User;
import com.belvotra.control.database.Run;

public final class RunUserResume extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;
	public User user;
	public Run run;
	public boolean force;

	public final RunSyncer owner;

	public RunUserResume(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.resumeState |= 0x80000000;
		return this.owner.deleteRun(null, false, this);
	}
}
