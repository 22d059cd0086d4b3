package app.feed

import android.util.Log
import app.analytics.ErrorKind
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

/** A failed feed request stops the progress indicators and shows the generic error. */
class FeedExceptionHandler(private val viewModel: FeedViewModel2) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * isLoadingInitialPosts is cleared as well. Otherwise a failed first page would leave the
     * initial spinner showing under the error.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("FeedViewModel2", "Feed request failed", exception)
        viewModel.uiStateFlow.update {
            it.copy(showProgress = false, isLoadingInitialPosts = false, displayError = ErrorKind.GENERIC)
        }
    }
}
