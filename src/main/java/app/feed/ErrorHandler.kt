package app.feed

import android.util.Log
import app.analytics.ErrorKind
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

/** A failed reactions or comment request stops the progress indicators and shows the generic error. */
class ErrorHandler(private val viewModel: ClubPostsViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Runs only for uncaught failures of coroutines launched with this element. Both flags are
     * reset, so no spinner stays up behind the error.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("ClubPostsViewModel", "Reactions request failed", exception)
        viewModel.state.update { it.copy(showProgress = false, sendingComment = false, displayError = ErrorKind.GENERIC) }
    }
}
