/*
 * Subscription state for display: the active and billing-issue flags, the purchased store product,
 * and its dates kept as strings.
 */
package app.settings

import com.revenuecat.purchases.models.StoreProduct

data class SubscriptionInfo(
    val subscriptionActive: Boolean,
    val purchasedProduct: StoreProduct?,
    val firstPurchasedDate: String?,
    val currentPurchasedDate: String?,
    val willRenewOn: String?,
    val willExpireOn: String?,
    val expiredDate: String?,
    val billingIssue: Boolean,
)
