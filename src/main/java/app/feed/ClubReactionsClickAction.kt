package app.feed

import com.belvotra.control.controlclub.ClubReactionsActivity

/** Clicks of the reactions screen: kind 0 closes it, any other kind opens the paywall. */
class ClubReactionsClickAction(private val activity: ClubReactionsActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind but 0 opens the paywall. A null paywallLauncher makes the click do nothing.
        when (kind) {
            0 -> activity.finish()
            else -> activity.paywallLauncher?.launch()
        }
    }
}
