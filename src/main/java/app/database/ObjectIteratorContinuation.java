/*
 * Holds the suspended state of RunSyncer.syncRunPoints, namely two objects and an iterator, and
 * resumes that method when invokeSuspend is called.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ObjectIteratorContinuation extends ContinuationImpl {
    public final RunSyncer syncer;

    public int label;
    public RunSyncer other;
    public Object first;
    public Object second;
    public Iterator iterator;
    public Object result;

    public ObjectIteratorContinuation(RunSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label, keeps the lower bits, and then re-enters syncRunPoints with
        // null arguments.
        this.label |= -2147483648;
        return syncer.syncRunPoints(null, null, this);
    }
}
