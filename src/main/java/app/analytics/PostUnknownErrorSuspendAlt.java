package app.analytics;

import suspending.SuspendLambda;

import functions.Function2;

import concurrency.CoroutineScope;

import coroutines.Continuation;

import results.ResultKt;

import intrinsics.CoroutineIntrinsics;

import core.Unit;

/**
 * Coroutine body that posts a generic "Unknown error" exception to viewModel.errorMessage, just as
 * PostUnknownErrorSuspend does.
 */
public final class PostUnknownErrorSuspendAlt extends SuspendLambda implements Function2 {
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
        // Creates a copy and runs it right away, returning Unit.
        PostUnknownErrorSuspendAlt postUnknownErrorSuspendAlt = (PostUnknownErrorSuspendAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postUnknownErrorSuspendAlt.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineIntrinsics.suspendedMarker();
        // A failed resume value is thrown here, before the error is posted.
        ResultKt.throwOnFailure(obj);
        viewModel.errorMessage.k(new Exception("Unknown error"));
        return Unit.INSTANCE;
    }
}
