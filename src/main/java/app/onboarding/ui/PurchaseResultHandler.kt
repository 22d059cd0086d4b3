/*
 * Routes paywall customer info to the activity's session, so one class serves both callbacks: mode
 * 0 records a purchase and any other mode records a restore.
 */
package app.onboarding.ui

import com.belvotra.control.onboarding.OnboardingActivity
import com.revenuecat.purchases.CustomerInfo

/**
 * Encapsulates purchase and restore result handlers.
 */
class PurchaseResultHandler(
    private val activity: OnboardingActivity,
    private val mode: Int
) : (CustomerInfo) -> Unit {
    override fun invoke(info: CustomerInfo) {
        when (mode) {
            0 -> activity.sessionLazy.value.onPurchased(info, false)
            else -> activity.sessionLazy.value.onRestored(info)
        }
    }
}
