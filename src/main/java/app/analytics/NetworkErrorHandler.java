package app.analytics;

import android.util.Log;

import coroutines.CoroutineContext;

import coroutines.CoroutineContextElement;

import concurrency.CoroutineExceptionHandler;

/**
 * Exception handler that only logs coroutine failures at debug level and does not rethrow them.
 */
public final class NetworkErrorHandler extends CoroutineContextElement implements CoroutineExceptionHandler {
    @Override
    public void handleException(CoroutineContext context, Throwable throwable) {
        Log.d("Error", "Network error", throwable);
    }

    public NetworkErrorHandler(CoroutineContext.ContextKey key) {
        super(key);
    }
}
