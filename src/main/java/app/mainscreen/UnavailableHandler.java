package app.mainscreen;

import app.analytics.SignalStatus;
import builders.BuildersKt;
import com.belvotra.control.runlist.MainActivity;
import continuations.Continuation;
import functions.Function2;
import intrinsics.CoroutineIntrinsics;
import lambdas.SuspendLambda;
import results.ResultKt;
import scopes.LaunchScope;
import ui.ScreenController;
import units.Unit;

/**
 * Reacts to each SignalStatus emitted to it. When the status is Unavailable it starts the
 * unavailable notice in the given scope.
 */
public final class UnavailableHandler extends SuspendLambda implements Function2 {
    public Object L$0;
    public final LaunchScope $scope;
    public final MainActivity $activity;
    public final ScreenController $controller;

    public UnavailableHandler(LaunchScope $scope2, MainActivity $activity2, ScreenController $controller2, Continuation continuation) {
        super(2, continuation);
        this.$scope = $scope2;
        this.$activity = $activity2;
        this.$controller = $controller2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UnavailableHandler unavailableHandler = new UnavailableHandler(this.$scope, this.$activity, this.$controller, continuation);
        // Holds the emitted SignalStatus for invokeSuspend to read.
        unavailableHandler.L$0 = obj;
        return unavailableHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast means anything passed to this handler other than a SignalStatus fails with
        // ClassCastException.
        UnavailableHandler unavailableHandler = (UnavailableHandler) create((SignalStatus) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        unavailableHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineIntrinsics.getCoroutineSuspended();
        ResultKt.throwOnFailure(obj);
        // Once the signal is unavailable, show the notice in a new coroutine
        if ((SignalStatus) this.L$0 == SignalStatus.Unavailable) {
            ScreenController controller = this.$controller;
            MainActivity activity = this.$activity;
            UnavailableNotice notice = new UnavailableNotice(activity, controller, null);
            // The notice is launched separately, not awaited here, so the handler returns at once.
            // A repeated Unavailable status starts another notice each time.
            BuildersKt.launch(this.$scope, null, null, notice, 3);
        }
        return Unit.INSTANCE;
    }
}
