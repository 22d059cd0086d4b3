/*
 * Coroutine body of arity two that, when run, launches an OnboardingLaunchAction carrying the
 * captured pager state and mutable state into the captured scope, then returns at once without
 * suspending. create builds a fresh copy bound to the same three captured values and a new
 * completion, and invoke chains create with invokeSuspend, so each invoke call performs one
 * launch.
 */
package app.onboarding.ui;

import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.MutableState;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.CoroutineScope;

public final class OnboardingSuspendAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final CoroutineScope $coroutineContext;
    public final PagerState state;
    public final MutableState preferences;

    public OnboardingSuspendAction(CoroutineScope coroutineContext, PagerState screenState, MutableState observableValue, Continuation continuation) {
        super(2, continuation);
        this.$coroutineContext = coroutineContext;
        this.state = screenState;
        this.preferences = observableValue;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        PagerState screenState = state;
        return new OnboardingSuspendAction($coroutineContext, screenState, preferences, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((OnboardingSuspendAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows if the resumed value is a failed Result; the launched job is not awaited, so it
        // may still be running after this returns.
        ResultKt.throwOnFailure(value);
        OnboardingLaunchAction action = new OnboardingLaunchAction(state, preferences, null);
        BuildersKt.launch($coroutineContext, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (Function2) action);
        return Unit.INSTANCE;
    }
}
