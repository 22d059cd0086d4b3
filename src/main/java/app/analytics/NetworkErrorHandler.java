/*
 * Handles coroutine exceptions only by logging them at debug level with the tag "Error"; nothing
 * is rethrown.
 */
package app.analytics;

import android.util.Log;

import kotlin.coroutines.CoroutineContext;

import kotlin.coroutines.AbstractCoroutineContextElement;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class NetworkErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        Log.d("Error", "Network error", throwable);
    }

    /**
     * The key comes from the caller; ExceptionHandlerHolder passes CoroutineExceptionHandler.Key.
     */
    public NetworkErrorHandler(CoroutineContext.Key<?> key) {
        super(key);
    }
}
