/*
 * Holds the run, file type, iterator and DAO of a suspended RunSyncer.uploadRunFiles call.
 * invokeSuspend saves the resume value, sets the sign bit of label and calls uploadRunFiles again
 * with null arguments, so the call continues from these fields.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.belvotra.control.api.RunFileType;
import com.belvotra.control.database.Run;

import java.util.Iterator;

public final class UploadRunFilesContinuation extends ContinuationImpl {
    public RunFileType fileType;
    public RunSyncer dao;
    public Iterator iterator;
    public int label;
    public final RunSyncer owner;
    public Object result;
    public Run run;

    public UploadRunFilesContinuation(RunSyncer owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return owner.uploadRunFiles(null, null, this);
    }
}
