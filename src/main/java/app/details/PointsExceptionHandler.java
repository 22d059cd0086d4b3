/*
 * Coroutine exception handler that only logs: an uncaught exception in a scope that uses it goes
 * to the error log under the tag "PointsViewModel".
 */
package app.details;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class PointsExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public PointsExceptionHandler(CoroutineContext.Key contextKey) {
        super(contextKey);
    }

    @Override
    public final void handleException(CoroutineContext context, Throwable exception) {
        // Only the exception's toString goes into the message, and the two-argument Log.e call
        // records no stack trace.
        Log.e("PointsViewModel", "Coroutine exception: " + exception);
    }
}
