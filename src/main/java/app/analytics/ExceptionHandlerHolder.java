package app.analytics;

import concurrency.EmptyCoroutineContext;

/**
 * Holds the one shared NetworkErrorHandler.
 */
public abstract class ExceptionHandlerHolder {
    public static final NetworkErrorHandler networkErrorHandler;

    static {
        networkErrorHandler = new NetworkErrorHandler(EmptyCoroutineContext.KEY);
    }
}
