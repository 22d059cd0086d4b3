/*
 * A three-argument suspend lambda that takes a scope and a float delta, launches a coroutine that
 * snaps its target to that delta, and returns at once. caseIndex fixes the target: 0 means a
 * SwipeableState and any other value means a ReactionController. invoke makes a copy of the lambda
 * for each call and runs invokeSuspend on that copy.
 */
package swipeable;

import app.coroutine.BuildersKt;
import app.coroutine.CoroutineScope;
import app.coroutine.base.Continuation;
import app.coroutine.impl.SuspendLambda;
import app.coroutine.intrinsics.CoroutineIntrinsics;
import app.functions.Function3;
import app.kotlin.Unit;
import app.kotlin.result.ResultKt;
import app.reaction.motion.ReactionSnapSuspend;
import app.reaction.ui.ReactionController;

public final class DragSuspendLambda extends SuspendLambda implements Function3 {

    public final Object target;

    /**
     * Set once in the constructor; invoke and invokeSuspend both cast target according to it.
     */
    public final int caseIndex;
    public CoroutineScope scope;
    public float delta;

    public DragSuspendLambda(Object target, Continuation continuation, int i) {
        super(3, continuation);
        this.caseIndex = i;
        this.target = target;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int i = this.caseIndex;
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        float floatValue = ((Number) obj2).floatValue();
        Continuation continuation = (Continuation) obj3;
        switch (i) {
            case 0: {
                // Each call gets a fresh copy holding its own scope and delta, so concurrent
                // invocations do not overwrite each other's values in the shared lambda.
                DragSuspendLambda suspendLambda = new DragSuspendLambda((SwipeableState) this.target, continuation, 0);
                suspendLambda.scope = coroutineScope;
                suspendLambda.delta = floatValue;
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
            default: {
                DragSuspendLambda suspendLambda = new DragSuspendLambda((ReactionController) this.target, continuation, 1);
                suspendLambda.scope = coroutineScope;
                suspendLambda.delta = floatValue;
                Unit unit = Unit.INSTANCE;
                suspendLambda.invokeSuspend(unit);
                return unit;
            }
        }
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        int i = this.caseIndex;
        // This body never suspends: both branches return Unit right after the launch.
        CoroutineIntrinsics.coroutineSuspended();
        switch (i) {
            case 0: {
                // Rethrows if the resumed value is a failure. Otherwise the launched snap job runs
                // on its own and is not awaited.
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = this.scope;
                float f = this.delta;
                BuildersKt.launch(coroutineScope, null, null, new SnapToOffsetSuspend((SwipeableState) this.target, f, null), 3);
                return Unit.INSTANCE;
            }
            default: {
                ResultKt.throwOnFailure(obj);
                CoroutineScope coroutineScope = this.scope;
                float f2 = this.delta;
                BuildersKt.launch(coroutineScope, null, null, new ReactionSnapSuspend((ReactionController) this.target, f2, null), 3);
                return Unit.INSTANCE;
            }
        }
    }
}
