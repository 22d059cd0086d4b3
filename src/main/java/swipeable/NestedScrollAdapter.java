/*
 * Passes a drag call to one of two targets chosen by the constructor. For a SwipeableState (kind
 * 0), settle receives the collector wrapped in a CollectSuspend; for a ReactionController (kind
 * 1), scroll receives it. Each constructor also builds a ScrollHelper around the same target.
 */
package swipeable;

import app.coroutine.intrinsics.CoroutineIntrinsics;
import app.flow.FlowScope;
import app.handlers.CollectOptions;
import app.handlers.Collector;
import app.handlers.ExportGpxContinuation;
import app.handlers.ScrollHelper;
import app.kotlin.Unit;
import app.reaction.ui.ReactionController;

public final class NestedScrollAdapter implements ExportGpxContinuation {

    public final Object target;

    public final int kind;

    public final ScrollHelper helper;

    public NestedScrollAdapter(SwipeableState swipeableState) {
        this.kind = 0;
        this.target = swipeableState;
        this.helper = new ScrollHelper(1, swipeableState);
    }

    public NestedScrollAdapter(ReactionController reactionController) {
        this.kind = 1;
        this.target = reactionController;
        this.helper = new ScrollHelper(3, reactionController);
    }

    @Override
    public final Object drag(FlowScope flowScope, Collector collector, CollectOptions collectOptions) {
        if (this.kind == 0) {
            CollectSuspend collectSuspend = new CollectSuspend(this, collector, null, 0);
            Object result = ((SwipeableState) this.target).settle(flowScope, collectSuspend, collectOptions);
            // If the target suspended, the suspended marker is passed up so the caller suspends
            // too. Any other result is replaced by Unit, so its value is not returned.
            if (result != CoroutineIntrinsics.coroutineSuspended()) {
                return Unit.INSTANCE;
            }
            return result;
        } else {
            CollectSuspend collectSuspend = new CollectSuspend(this, collector, null, 2);
            Object result = ((ReactionController) this.target).scroll(flowScope, collectSuspend, collectOptions);
            if (result != CoroutineIntrinsics.coroutineSuspended()) {
                return Unit.INSTANCE;
            }
            return result;
        }
    }
}
