package app.feed

import android.util.Log
import app.analytics.ErrorKind
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

/** A failed load or post stops the progress indicators and shows the generic error. */
class ViewModelErrorHandler(private val viewModel: FeedViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Every uncaught exception, whatever its type, becomes the same GENERIC error, and both
     * progress flags are cleared together.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("FeedViewModel", "Post request failed", exception)
        viewModel.uiState.update { it.copy(showProgress = false, uploadingInProgress = false, displayError = ErrorKind.GENERIC) }
    }
}
