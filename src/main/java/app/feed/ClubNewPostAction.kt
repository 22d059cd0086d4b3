package app.feed

import app.analytics.PaywallSource
import app.billing.PaywallPresenter
import com.belvotra.control.controlclub.ClubNewPostActivity

/**
 * Each kind maps to one action on the activity; any unlisted kind returns the view model store.
 */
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
            2 -> {
                activity.purchasesLazy.value.showPaywall(PaywallSource.CLUB)
                // The paywall is presented before the launcher is asked to start; the launcher
                // decides whether launching is needed.
                activity.paywallActivityLauncher.launchIfNeeded("Total Control")
                Unit
            }
            3 -> {
                activity.viewModel.dismissDialog()
                Unit
            }
            // Same as kind 3; both dismiss the dialog.
            4 -> {
                activity.viewModel.dismissDialog()
                Unit
            }
            5 -> c1.c_2.t(activity).a(null, PaywallPresenter::class, null)
            else -> activity.viewModelStore
        }
    }
}
