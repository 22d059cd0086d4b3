package app.mainscreen

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler

/**
 * A failure in the run list's background work ends its progress and shows [action]: the generic
 * error, or for an import the file's.
 */
class ErrorAction(private val viewModel: MainViewModel, private val action: PostCommentAction = PostCommentAction.GENERIC) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Called only for failures a launched coroutine leaves uncaught; cancellation never reaches
     * it, so a cancelled job shows no error.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.handleError(action, exception)
    }
}
