package app.analytics

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/** A failed sync or import ends the loading and hands the error to the screen. */
class SyncExceptionHandler(private val viewModel: SyncViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        viewModel.errorMessage.postValue(exception)
        viewModel.loading.postValue(false)
    }
}
