/*
 * Keeps deleteRunFile's RunFile and name across re-entries; invokeSuspend stores its argument in
 * result, ORs 0x80000000 into resumeState and calls deleteRunFile(null, this).
 */
package app.database;

import com.belvotra.control.api.RunFile;

public final class RunFileResume extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;
	public RunFile file;
	public String name;

	public final RunSyncer owner;

	public RunFileResume(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		this.resumeState |= 0x80000000;
		return this.owner.deleteRunFile(null, this);
	}
}
