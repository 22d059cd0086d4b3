/*
 * Coroutine body that clears the view model's pending navigation event by setting it to null.
 * create ignores its first argument, and invoke runs a fresh instance at once.
 */
package app.map2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SelectionResetContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final RunDetailViewModel viewModel;

    public SelectionResetContinuation(RunDetailViewModel runDetailViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = runDetailViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // Setting null means no navigation event stays pending after this runs. Any failure in the
        // resumption result is rethrown just above, before this reset happens.
        viewModel.getNavigationEvents().setValue(null);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // The first argument, the scope, is dropped because the body does not need it.
        return new SelectionResetContinuation(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((SelectionResetContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }
}
