package app.mainscreen

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A failure in the run list's background work ends its progress and shows the generic error.
 */
class ErrorAction(private val viewModel: MainViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.handleError(PostCommentAction.GENERIC, exception)
    }
}
