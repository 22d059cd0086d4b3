package paywall

import app.billing.PaywallPresenter
import app.database.TaggedLambda
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.awaitCustomerInfo
import com.revenuecat.purchases.awaitOfferings
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

/**
 * Refreshes the subscription screen on each resume: the customer's entitlement first, then the
 * offered products and the subscription's details (TaggedLambda tag 22). A failure reaches the
 * presenter's purchaseListener.
 */
class OnResumeCoroutine(private val presenter: PaywallPresenter, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        presenter.uiState.update { it.copy(showProgress = true) }
        // The two calls are awaited in order: if customer info fails, offerings are never fetched.
        presenter.onPurchased(Purchases.sharedInstance.awaitCustomerInfo(), true)
        TaggedLambda(22, presenter).invoke(Purchases.sharedInstance.awaitOfferings())
    }
}
