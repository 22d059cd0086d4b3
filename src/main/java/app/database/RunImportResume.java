/*
 * Holds importRun's model, run, name, date, update flag, list and iterator between re-entries;
 * invokeSuspend stores its argument and calls importRun again with nulls, false and itself.
 */
package app.database;

import com.belvotra.control.database.Run;
import com.belvotra.control.runimport.RunModel;

import java.time.ZonedDateTime;
import java.util.Iterator;
import java.util.List;

public final class RunImportResume extends fa.d_2 {

	public Object result;
	public int resumeState;
	public RunSyncer repository;
	public RunModel model;
	public Run run;
	public String name;
	public ZonedDateTime date;
	public boolean isUpdate;
	public List items;
	public Iterator iterator;

	public final RunSyncer owner;

	public RunImportResume(RunSyncer owner, fa.d_2 continuation) {
		super(continuation);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		this.result = o;
		// OR-ing in 0x80000000 makes resumeState negative while keeping its low bits, so 4 becomes
		// -2147483644.
		this.resumeState |= 0x80000000;
		return this.owner.importRun(null, null, false, null, this);
	}
}
