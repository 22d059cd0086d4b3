/*
 * Posts a new "Unknown error" exception to SyncViewModel.errorMessage from a coroutine. invoke
 * makes a fresh instance through create, runs invokeSuspend on it once with Unit and returns Unit;
 * the body has no suspension point, so it completes in that call.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

public final class PostErrorSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncViewModel viewModel;

    public PostErrorSuspend(SyncViewModel syncViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = syncViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostErrorSuspend(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The scope argument is only cast, never stored; the new instance keeps just the view
        // model and the continuation.
        PostErrorSuspend postErrorSuspend = (PostErrorSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postErrorSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown here, so nothing is posted.
        ResultKt.throwOnFailure(obj);
        viewModel.errorMessage.setValue(new Exception("Unknown error"));
        return Unit.INSTANCE;
    }
}
