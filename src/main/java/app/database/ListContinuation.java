/*
 * Holds the suspended state of RunSyncer.updateRunTags, including a list, and resumes that method
 * when invokeSuspend is called.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class ListContinuation extends ContinuationImpl {
    public final RunSyncer syncer;

    public int label;
    public RunSyncer other;
    public List list;
    public Object result;

    public ListContinuation(RunSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label, keeps the lower bits, and then calls updateRunTags again with
        // null arguments.
        this.label |= -2147483648;
        return syncer.updateRunTags(null, null, this);
    }
}
