package app.onboarding.ui

import android.content.Intent
import android.net.Uri
import app.auth.AuthViewModel
import app.billing.PaywallPresenter
import com.belvotra.control.onboarding.OnboardingActivity
import org.koin.android.ext.android.get

/**
 * Activity-bound callbacks picked by mode: opening the privacy policy, resetting loading,
 * resolving injected dependencies and supplying the view model store.
 */
class OnboardingActions(
    private val activity: OnboardingActivity,
    private val mode: Int
) : () -> Any {
    /**
     * Modes 0 and 1 return Unit; modes 2 and 3 return the injected instance; any other mode
     * returns the activity's view model store.
     */
    override fun invoke(): Any = when (mode) {
        // Open privacy policy URL
        0 -> {
            val u = Uri.parse("https://app.example/privacy-policy/")
            // Throws if no installed app can handle ACTION_VIEW for this link.
            activity.startActivity(Intent(Intent.ACTION_VIEW, u))
            Unit
        }
        1 -> {
            activity.settingsLazy.value.resetLoading()
            Unit
        }
        // Resolved through Koin on each call, so the result depends on how the type is declared in
        // the module.
        2 -> activity.get<PaywallPresenter>()
        3 -> activity.get<AuthViewModel>()
        else -> activity.viewModelStore
    }
}
