/*
 * Posts the captured list to SyncViewModel.workouts from a coroutine. invoke copies the view model
 * and list into a fresh instance via create, runs its invokeSuspend once with Unit and returns
 * Unit; nothing in the body suspends.
 */
package app.analytics;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.Unit;

import java.util.ArrayList;

public final class PostListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncViewModel viewModel;
    public final ArrayList list;

    public PostListSuspend(SyncViewModel syncViewModel, ArrayList arrayList, Continuation continuation) {
        super(2, continuation);
        this.viewModel = syncViewModel;
        this.list = arrayList;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArrayList arrayList = list;
        return new PostListSuspend(viewModel, arrayList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PostListSuspend postListSuspend = (PostListSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postListSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the incoming value is a failed Result, leaving workouts unchanged.
        ResultKt.throwOnFailure(obj);
        // Unlike PostFirstNonNullListSuspend there is no fallback, so a null list is posted as is;
        // setValue also needs the main thread.
        viewModel.workouts.setValue(this.list);
        return Unit.INSTANCE;
    }
}
