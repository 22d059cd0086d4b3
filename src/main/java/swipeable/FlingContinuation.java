/*
 * Suspension frame for SwipeableState.fling that keeps the saved state and label. On resume it
 * stores the result, sets the top bit of label and calls fling again with null arguments and
 * itself.
 */
package swipeable;

import app.coroutine.impl.ContinuationImpl;

public final class FlingContinuation extends ContinuationImpl {

    public final SwipeableState swipeableState;

    public Object result;

    public SwipeableState savedState;

    public int label;

    public FlingContinuation(SwipeableState swipeableState, ContinuationImpl continuation) {
        super(continuation);
        this.swipeableState = swipeableState;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.swipeableState.fling(null, null, null, this);
    }
}
