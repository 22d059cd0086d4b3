package app.billing

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

/** A failed store request of the presenter's coroutines stops the progress indicator. */
class PurchaseListener(private val presenter: PaywallPresenter) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("PaywallPresenter", "Store request failed", exception)
        // Only the progress flag is cleared and no error is set, so the failure shows only in the
        // log.
        presenter.uiState.update { it.copy(showProgress = false) }
    }
}
