/*
 * Coroutine exception handler that only writes the throwable to the debug log under the tag
 * "Error", so the failure goes no further than the log.
 */
package app.analytics;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class DataErrorHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	/**
	 * Coroutines use it as a handler only when the key passed is CoroutineExceptionHandler.Key.
	 */
	public DataErrorHandler(CoroutineContext.Key<?> key) {
		super(key);
	}

	@Override
	public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
		Log.d("Error", "Data error", throwable);
	}
}
