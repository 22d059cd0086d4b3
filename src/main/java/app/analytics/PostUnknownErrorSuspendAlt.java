/*
 * Posts a new "Unknown error" exception to SyncViewModel.errorMessage from a coroutine, as
 * PostUnknownErrorSuspend does. invoke gets a fresh instance from create with the same view model,
 * runs invokeSuspend on it once with Unit and returns Unit; nothing suspends.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

public final class PostUnknownErrorSuspendAlt extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncViewModel viewModel;

    public PostUnknownErrorSuspendAlt(SyncViewModel syncViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = syncViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostUnknownErrorSuspendAlt(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PostUnknownErrorSuspendAlt postUnknownErrorSuspendAlt = (PostUnknownErrorSuspendAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postUnknownErrorSuspendAlt.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the incoming value is a failed Result, so errorMessage is left as it was.
        ResultKt.throwOnFailure(obj);
        // Each run builds its own exception object rather than reusing one.
        viewModel.errorMessage.setValue(new Exception("Unknown error"));
        return Unit.INSTANCE;
    }
}
