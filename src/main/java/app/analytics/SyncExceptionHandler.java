/*
 * Coroutine exception handler for sync work that logs the failure, reports it to the sync view
 * model and clears its loading flag.
 */
package app.analytics;

import android.util.Log;

import java.io.IOException;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

public final class SyncExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
	public final SyncViewModel viewModel;

	public SyncExceptionHandler(SyncViewModel viewModel) {
		// The fixed key lets coroutines find it as their exception handler.
		super(CoroutineExceptionHandler.Key);
		this.viewModel = viewModel;
	}

	@Override
	public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
		// The IOException check changes only the log message; both branches report the same way.
		if (throwable instanceof IOException) {
			Log.e("Error", "Network error", throwable);
		} else {
			Log.e("Error", "Other error", throwable);
		}
		viewModel.errorMessage.postValue(throwable);
		viewModel.getLoading().postValue(false);
	}
}
