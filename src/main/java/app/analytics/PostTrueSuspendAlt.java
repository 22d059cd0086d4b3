/*
 * Sets SyncViewModel.finished to true from a coroutine, the same work PostTrueSuspend does. invoke
 * creates a new instance via create with the captured view model, calls invokeSuspend on it once
 * with Unit and returns Unit without suspending.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.jvm.internal.Boxing;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

public final class PostTrueSuspendAlt extends SuspendLambda implements Function2<Object, Object, Object> {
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
        PostTrueSuspendAlt postTrueSuspendAlt = (PostTrueSuspendAlt) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postTrueSuspendAlt.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the argument is a failed Result, so finished is only set on success.
        ResultKt.throwOnFailure(obj);
        // Posts a boxed true; no path in this class posts false.
        viewModel.finished.setValue(Boxing.boxBoolean(true));
        return Unit.INSTANCE;
    }
}
