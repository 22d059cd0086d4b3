/*
 * Suspension frame for Emitter.emit that keeps the saved emitter and value across a suspension. On
 * resume it stores the result, sets the top bit of label and calls emit again with itself.
 */
package swipeable;

import app.coroutine.base.Continuation;
import app.coroutine.impl.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {

    public final Emitter emitter;

    public Emitter savedEmitter;

    public Object savedValue;

    public Object result;

    public int label;

    public EmitContinuation(Emitter emitter, Continuation continuation) {
        super(continuation);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.emitter.emit(null, this);
    }
}
