/*
 * Holds the suspended state of RunSyncer.syncRun, namely a run and a boolean flag, and resumes
 * that method when invokeSuspend is called.
 */
package app.database;

import com.belvotra.control.database.Run;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RunContinuation extends ContinuationImpl {
    public final RunSyncer syncer;

    public int label;
    public RunSyncer other;
    public Run run;
    public boolean flag;
    public Object result;

    public RunContinuation(RunSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label, keeps the lower bits, and then re-enters syncRun with null
        // and false as arguments.
        this.label |= -2147483648;
        return syncer.syncRun(null, false, this);
    }
}
