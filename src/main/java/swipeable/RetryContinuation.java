/*
 * Suspension frame for MapSheetHelpersKt.retry. On resume it stores the result, sets the top bit
 * of label and calls retry again with null arguments and itself.
 */
package swipeable;

import app.common.support.MapSheetHelpersKt;
import app.coroutine.base.Continuation;
import app.coroutine.impl.ContinuationImpl;

public final class RetryContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return MapSheetHelpersKt.retry(null, null, this);
    }

    public RetryContinuation(Continuation continuation) {
        super(continuation);
    }
}
