/*
 * Holds the suspended state of ColorEmitter.emit: resuming records the result, sets the sign bit
 * of label and re-enters emit with a null value and this object.
 */
package app.colorpicker;

import coroutines.Continuation;

import suspending.BaseContinuation;

public final class EmitContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final ColorEmitter owner;

    public EmitContinuation(ColorEmitter owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE;
        return owner.emit(null, this);
    }
}
