/*
 * Posts a workout list to SyncViewModel.workouts from a coroutine, falling back to a second list
 * when the first is null. invoke copies the view model and both lists into a fresh instance via
 * create, runs its invokeSuspend once with Unit and returns Unit without suspending.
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

public final class PostFirstNonNullListSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SyncViewModel viewModel;
    public final ArrayList list;
    public final ArrayList fallbackList;

    public PostFirstNonNullListSuspend(SyncViewModel syncViewModel, ArrayList arrayList, ArrayList arrayList2, Continuation continuation) {
        super(2, continuation);
        this.viewModel = syncViewModel;
        this.list = arrayList;
        this.fallbackList = arrayList2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ArrayList arrayList = fallbackList;
        return new PostFirstNonNullListSuspend(viewModel, list, arrayList, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PostFirstNonNullListSuspend postFirstNonNullListSuspend = (PostFirstNonNullListSuspend) create((CoroutineScope) obj, (Continuation) obj2);
        Unit unit = Unit.INSTANCE;
        postFirstNonNullListSuspend.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(obj);
        // MutableLiveData.setValue must be called on the main thread, so this body has to run
        // there.
        androidx.lifecycle.MutableLiveData liveData = viewModel.workouts;
        ArrayList arrayList = this.list;
        // E.g. list null and fallbackList empty posts the empty list; when both are null, null is
        // posted.
        liveData.setValue(arrayList != null ? arrayList : fallbackList);
        return Unit.INSTANCE;
    }
}
