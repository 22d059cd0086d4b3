/*
 * Holds the suspended state of RunSyncer.deleteDeletedRuns, including an iterator, so that the
 * method can continue when invokeSuspend is called.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class IteratorContinuation extends ContinuationImpl {
    public final RunSyncer syncer;

    public int label;
    public RunSyncer other;
    public Iterator iterator;
    public Object result;

    public IteratorContinuation(RunSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label, keeps the lower bits, and then re-enters deleteDeletedRuns
        // with a null argument.
        this.label |= -2147483648;
        return syncer.deleteDeletedRuns(null, this);
    }
}
