/*
 * Saves the local state of a suspended RunSyncer.createUploadData call (run, name, file type,
 * label and resume value) and re-enters that method when the coroutine resumes.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.belvotra.control.api.RunFileType;
import com.belvotra.control.database.Run;

public final class CreateUploadDataContinuation extends ContinuationImpl {
    public Run run;
    public String name;
    public RunFileType fileType;
    public int label;
    public final RunSyncer owner;
    public Object result;

    public CreateUploadDataContinuation(RunSyncer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Records the resume value, then calls createUploadData with null for every other
        // argument, so that call has to take its inputs from the fields saved here.
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.createUploadData(null, null, null, this);
    }
}
