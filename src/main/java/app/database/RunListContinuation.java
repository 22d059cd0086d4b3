/*
 * Holds the suspended state of RunSyncer.syncRunWithServer, namely a run and a points list, and
 * resumes that method when invokeSuspend is called.
 */
package app.database;

import com.belvotra.control.database.Run;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class RunListContinuation extends ContinuationImpl {
    public final RunSyncer syncer;

    public int label;
    public RunSyncer other;
    public Run run;
    public List points;
    public Object result;

    public RunListContinuation(RunSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label, keeps the lower bits, and then re-enters syncRunWithServer
        // with null arguments.
        this.label |= -2147483648;
        return syncer.syncRunWithServer(null, null, null, this);
    }
}
