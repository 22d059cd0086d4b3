package app.map2;

import android.util.Log;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;

/**
 * Coroutine exception handler of the view model: logs the exception and
 * marks a generic error in the UI state.
 */
public final class MapViewModelExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    public final RunDetailViewModel viewModel;

    public MapViewModelExceptionHandler(RunDetailViewModel runDetailViewModel) {
        super(CoroutineExceptionHandler.Key);
        viewModel = runDetailViewModel;
    }

    @Override
    public final void handleException(CoroutineContext coroutineContext, Throwable throwable) {
        // Only the exception's string form is logged, without its stack trace.
        Log.e("MapViewModel", "Coroutine exception: " + throwable);
        viewModel.showError();
    }
}
