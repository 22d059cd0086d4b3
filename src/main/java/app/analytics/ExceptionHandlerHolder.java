/*
 * Holds one shared NetworkErrorHandler, built when the class loads and keyed by
 * CoroutineExceptionHandler.Key.
 */
package app.analytics;

import kotlinx.coroutines.CoroutineExceptionHandler;

public abstract class ExceptionHandlerHolder {
    public static final NetworkErrorHandler networkErrorHandler;

    static {
        networkErrorHandler = new NetworkErrorHandler(CoroutineExceptionHandler.Key);
    }
}
