/*
 * Bridges the paywall's listener to two plain callbacks, forwarding only the customer info from
 * purchase completion and restore completion.
 */
package app.onboarding.ui

import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.models.StoreTransaction
import com.revenuecat.purchases.ui.revenuecatui.PaywallListener

// RevenueCat paywall listener adapter
class PaywallListenerAdapter(
    private val onCompleted: (CustomerInfo) -> Unit,
    private val onRestored: (CustomerInfo) -> Unit
) : PaywallListener {
    /**
     * The store transaction is dropped, and only customerInfo reaches onCompleted.
     */
    override fun onPurchaseCompleted(customerInfo: CustomerInfo, storeTransaction: StoreTransaction) {
        onCompleted.invoke(customerInfo)
    }

    override fun onRestoreCompleted(customerInfo: CustomerInfo) {
        onRestored.invoke(customerInfo)
    }
}
