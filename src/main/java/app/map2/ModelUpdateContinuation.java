/*
 * Holds the resumable state for a call to RunDetailViewModel.exportGpx. Its fields keep the run,
 * the items and the result across suspensions.
 */
package app.map2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import com.belvotra.control.database.Run;

import java.util.List;

public final class ModelUpdateContinuation extends ContinuationImpl {
    public List items;
    public Object result;
    public int label;
    public RunDetailViewModel state;
    public Run run;
    public final RunDetailViewModel viewModel;

    public ModelUpdateContinuation(RunDetailViewModel runDetailViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = runDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // The sign bit of label is set before exportGpx is entered again with a null argument and
        // this object as its continuation.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.exportGpx(null, this);
    }
}
