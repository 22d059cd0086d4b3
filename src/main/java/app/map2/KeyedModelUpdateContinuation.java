/*
 * Holds the resumable state for a call to RunDetailViewModel.loadRun. Its fields keep values
 * across suspensions, and label records the resume point.
 */
package app.map2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.ArrayList;

public final class KeyedModelUpdateContinuation extends ContinuationImpl {
    public Comparable key;
    public ArrayList runs;
    public ArrayList points;
    public Object current;
    public Object result;
    public int label;
    public RunDetailViewModel state;
    public final RunDetailViewModel viewModel;

    public KeyedModelUpdateContinuation(RunDetailViewModel runDetailViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = runDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label is set before loadRun is entered again with null arguments and
        // this object as its continuation. The values it needs live in this object's fields.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadRun(null, null, this);
    }
}
