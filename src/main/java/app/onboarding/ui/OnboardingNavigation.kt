package app.onboarding.ui

import androidx.compose.runtime.State
import app.onboarding.ui.OnboardingStep as ConfigSource
import app.billing.PaywallUiState
import com.belvotra.control.onboarding.OnboardingActivity

// Hands the destination picked by mode (or none) and the current state to the activity's view model
class OnboardingNavigation(
    private val activity: OnboardingActivity,
    private val viewModelState: State<PaywallUiState>,
    private val mode: Int
) : () -> Unit {
    override fun invoke() {
        // Modes 0 to 2 map to fixed destinations; any other mode passes null, so the view model
        // receives no destination.
        val destination = when (mode) {
            0 -> ConfigSource.Carousel
            1 -> ConfigSource.CreateAccount
            2 -> ConfigSource.SignIn
            else -> null
        }
        // The state value is read at invoke time, not at construction, so the latest paywall state
        // goes along.
        activity.viewModel.onStepChanged(destination, viewModelState.value)
    }
}
