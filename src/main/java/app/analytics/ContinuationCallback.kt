package app.analytics

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.PurchasesError
import com.revenuecat.purchases.interfaces.LogInCallback
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/** Hands the customer of a RevenueCat log-in (null when it failed) to the coroutine waiting for it. */
class ContinuationCallback(private val kind: Int, private val continuation: Continuation<CustomerInfo?>) : LogInCallback {
    /**
     * The created flag is not passed on.
     */
    override fun onReceived(customerInfo: CustomerInfo, created: Boolean) = continuation.resume(customerInfo)

    /**
     * A failure resumes with null rather than an exception, so the waiting caller has to check for
     * null. A second resume of the same continuation throws IllegalStateException.
     */
    override fun onError(error: PurchasesError) = continuation.resume(null)
}
