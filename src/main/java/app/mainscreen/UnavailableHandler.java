/*
 * A two-argument coroutine lambda that reacts to a SignalStatus value. create builds a fresh
 * instance with the captured scope, activity and snackbar state and stores the value in L$0.
 * invoke runs that instance's body at once, and invokeSuspend launches an UnavailableNotice in the
 * captured scope only when the status is Unavailable. The body never suspends, so invoke always
 * returns Unit.
 */
package app.mainscreen;

import app.analytics.SignalStatus;
import androidx.compose.material3.SnackbarHostState;
import com.belvotra.control.runlist.MainActivity;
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

public final class UnavailableHandler extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object L$0;
    public final CoroutineScope $scope;
    public final MainActivity $activity;
    public final SnackbarHostState $controller;

    public UnavailableHandler(CoroutineScope $scope2, MainActivity $activity2, SnackbarHostState $controller2, Continuation continuation) {
        super(2, continuation);
        this.$scope = $scope2;
        this.$activity = $activity2;
        this.$controller = $controller2;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        UnavailableHandler unavailableHandler = new UnavailableHandler(this.$scope, this.$activity, this.$controller, continuation);
        unavailableHandler.L$0 = obj;
        return unavailableHandler;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The cast to SignalStatus makes any other argument type fail with ClassCastException
        // before the body runs.
        UnavailableHandler unavailableHandler = (UnavailableHandler) create((SignalStatus) obj, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        unavailableHandler.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // Rethrows when the resume value is a failed Result. When called from invoke it receives
        // Unit and goes on.
        ResultKt.throwOnFailure(obj);
        // Once the signal is unavailable, show the notice in a new coroutine
        if ((SignalStatus) this.L$0 == SignalStatus.Unavailable) {
            SnackbarHostState controller = this.$controller;
            MainActivity activity = this.$activity;
            UnavailableNotice notice = new UnavailableNotice(activity, controller, null);
            // launch returns without waiting, so the notice runs in the scope while this handler
            // returns at once. Cancelling $scope also cancels the notice.
            BuildersKt.launch(this.$scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, notice);
        }
        return Unit.INSTANCE;
    }
}
