/*
 * Posts the captured message to SyncViewModel.statusMessage from a coroutine. invoke builds a
 * fresh instance through create with the same view model and message, runs invokeSuspend on it
 * once with Unit and returns Unit; the body never suspends.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

public final class PostStringSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncViewModel viewModel;
    public final String message;

    public PostStringSuspend(SyncViewModel syncViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = syncViewModel;
        this.message = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PostStringSuspend(viewModel, message, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PostStringSuspend postStringSuspend = (PostStringSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postStringSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed Result passed in is rethrown here, before anything is posted.
        ResultKt.throwOnFailure(obj);
        // The message is posted exactly as captured, null included.
        viewModel.statusMessage.setValue(message);
        return Unit.INSTANCE;
    }
}
