/*
 * A CancellationException whose fillInStackTrace stores an empty trace instead of capturing the
 * caller's frames.
 */
package swipeable;

import java.util.concurrent.CancellationException;

public final class CompletionCallback extends CancellationException {

    @Override // java.lang.Throwable
    public final Throwable fillInStackTrace() {
        setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
