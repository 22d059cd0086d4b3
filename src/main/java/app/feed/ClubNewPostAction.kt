/*
 * Runs one fixed action on a ClubNewPostActivity chosen by `kind`: finishing, submitting the post,
 * opening the paywall or clearing the message. Kind 5 returns a PaywallPresenter from Koin, and
 * any other kind returns the activity's `viewModelStore`.
 */
package app.feed

import org.koin.android.ext.android.get
import app.analytics.PaywallSource
import app.billing.PaywallPresenter
import com.belvotra.control.controlclub.ClubNewPostActivity

class ClubNewPostAction(
    private val activity: ClubNewPostActivity,
    private val kind: Int
) : () -> Any? {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                activity.finish()
                Unit
            }
            1 -> {
                activity.viewModel.submitPost()
                Unit
            }
            // Asks the paywall presenter to show with the CLUB source before calling
            // `launchIfNeeded`. Kinds 3 and 4 behave identically.
            2 -> {
                activity.purchasesLazy.value.showPaywall(PaywallSource.CLUB)
                activity.paywallActivityLauncher.launchIfNeeded("Total Control")
                Unit
            }
            3 -> {
                activity.viewModel.clearMessage()
                Unit
            }
            4 -> {
                activity.viewModel.clearMessage()
                Unit
            }
            5 -> activity.get<PaywallPresenter>()
            else -> activity.viewModelStore
        }
    }
}
