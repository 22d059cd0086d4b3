package app.onboarding.ui;

import base.Unit;
import continuations.Continuation;
import coroutines.CoroutineBuilders;
import app.coroutine.CoroutineScope;
import functions.Function2;
import intrinsics.CoroutineIntrinsics;
import lambdas.SuspendLambda;
import results.ResultChecks;
import runtime.ObservableValue;
import scopes.LaunchScope;
import ui.ScreenState;

/**
 * Two-argument suspend lambda taking a scope and a continuation. It only launches
 * OnboardingLaunchAction and returns.
 */
public final class OnboardingSuspendAction extends SuspendLambda implements Function2 {
    public final LaunchScope $coroutineContext;
    public final ScreenState state;
    public final ObservableValue preferences;

    public OnboardingSuspendAction(LaunchScope coroutineContext, ScreenState screenState, ObservableValue observableValue, Continuation continuation) {
        super(2, continuation);
        this.$coroutineContext = coroutineContext;
        this.state = screenState;
        this.preferences = observableValue;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        ScreenState screenState = state;
        return new OnboardingSuspendAction($coroutineContext, screenState, preferences, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        ((OnboardingSuspendAction) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        CoroutineIntrinsics.getCoroutineSuspended();
        // Rethrows when the coroutine was resumed with a failure, before anything is launched.
        ResultChecks.throwOnFailure(value);
        OnboardingLaunchAction action = new OnboardingLaunchAction(state, preferences, null);
        // The launch goes into the captured scope rather than the caller's, so the action's
        // lifetime follows that scope.
        CoroutineBuilders.launch($coroutineContext, null, null, action, 3);
        return Unit.INSTANCE;
    }
}
