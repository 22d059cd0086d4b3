package app.analytics;

import suspending.SuspendLambda;

import suspending.ResponseUtil;

import functions.Function2;

import concurrency.CoroutineScope;

import coroutines.Continuation;

import results.ResultKt;

import intrinsics.CoroutineIntrinsics;

import core.Unit;

/**
 * Coroutine body that posts true to viewModel.finished, just as PostTrueSuspend does.
 */
public final class PostTrueSuspendAlt extends SuspendLambda implements Function2 {
    public final SyncViewModel viewModel;

    public PostTrueSuspendAlt(SyncViewModel syncViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = syncViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostTrueSuspendAlt(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Creates a copy and runs it right away; it never suspends.
        PostTrueSuspendAlt postTrueSuspendAlt = (PostTrueSuspendAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postTrueSuspendAlt.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineIntrinsics.suspendedMarker();
        // A failed resume value is thrown here, so finished is not set.
        ResultKt.throwOnFailure(obj);
        viewModel.finished.k(ResponseUtil.box(true));
        return Unit.INSTANCE;
    }
}
