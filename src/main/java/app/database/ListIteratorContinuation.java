/*
 * Holds the suspended state of RunSyncer.syncCalibrationPoints, namely an iterator, a key and the
 * current item, and resumes that method when invokeSuspend is called.
 */
package app.database;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;

public final class ListIteratorContinuation extends ContinuationImpl {
    public final RunSyncer syncer;

    public int label;
    public RunSyncer other;
    public Iterator iterator;
    public Object result;
    public String key;
    public Object item;

    public ListIteratorContinuation(RunSyncer syncer, ContinuationImpl completion) {
        super(completion);
        this.syncer = syncer;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        // Sets the top bit of label, keeps the lower bits, and then re-enters
        // syncCalibrationPoints with null arguments.
        this.label |= -2147483648;
        return syncer.syncCalibrationPoints(null, null, this);
    }
}
