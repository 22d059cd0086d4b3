/*
 * Holds the suspended state of RunSyncer.getShareSegments, namely two strings, and resumes that
 * method when invokeSuspend is called.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StateOneContinuation extends ContinuationImpl {
    public final RunSyncer syncer;

    public int label;
    public String firstArg;
    public String secondArg;
    public Object result;

    public StateOneContinuation(RunSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label, keeps the lower bits, and then re-enters getShareSegments
        // with a null argument.
        this.label |= -2147483648;
        return syncer.getShareSegments(null, this);
    }
}
