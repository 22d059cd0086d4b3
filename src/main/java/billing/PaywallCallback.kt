package billing

import app.analytics.PaywallSource
import com.belvotra.control.runlist.MainActivity

/**
 * Runs the premium action when the subscription check finds the entitlement; otherwise shows the
 * paywall, recorded under the source that asked for it.
 */
class PaywallCallback(
    private val onEntitled: (() -> Unit)?,
    private val activity: MainActivity,
    private val source: PaywallSource?,
) : (Boolean) -> Unit {
    override fun invoke(entitled: Boolean) {
        if (entitled) {
            // A null action means an entitled user's tap does nothing.
            onEntitled?.invoke()
        } else {
            // Without a source nothing is recorded, but the launcher below still runs.
            if (source != null) activity.getPurchases().showPaywall(source)
            activity.paywallLauncher?.launchIfNeeded("Total Control")
        }
    }
}
