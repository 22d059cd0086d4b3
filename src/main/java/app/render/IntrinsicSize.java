/*
 * CallbackInvoker that runs a request's callback as a no-argument function and returns its result,
 * and that maps kind 1 to size 16 and any other kind to 8.
 */
package app.render;

import callbacks.CallbackInvoker;
import callbacks.CallbackRequest;

import functions.Function0;

public final class IntrinsicSize implements CallbackInvoker {
    public final int kind;
    public IntrinsicSize(int kind) {
        this.kind = kind;
    }

    public int getSize() {
        switch (kind) {
            case 1:
                return 16;
            default:
                return 8;
        }
    }

    @Override
    public Object invokeCallback(CallbackRequest request) {
        return ((Function0) request.callback).invoke();
    }
}
