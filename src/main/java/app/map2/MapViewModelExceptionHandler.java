package app.map2;

import android.util.Log;

import ErrorKind.ErrorKind;

/**
 * Coroutine exception handler of the view model: logs the exception and
 * marks a generic error in the UI state.
 */
public final class MapViewModelExceptionHandler extends da.a implements wa.u_2 {
    public final RunDetailViewModel viewModel;

    public MapViewModelExceptionHandler(RunDetailViewModel runDetailViewModel) {
        super(wa.t_2.T);
        viewModel = runDetailViewModel;
    }

    @Override
    public final void handleException(da.g_2 coroutineContext, Throwable throwable) {
        // Only the exception's string form is logged, without its stack trace.
        Log.e("MapViewModel", "Coroutine exception: " + throwable);
        za.Y_2 stateFlow = viewModel.uiState;
        Object value;
        // Compare-and-set loop: retries until the error is written on top of the latest state, so
        // a concurrent update is not overwritten.
        while (!stateFlow.h(value = stateFlow.getValue(),
                MapUiState.copy((MapUiState) value, null, null, 0, null, null, false, null, null, null, null, null, false, null, null,
                null, null, false, false, ErrorKind.GENERIC, false, null, null, false, false, 33292287))) {}
    }
}
