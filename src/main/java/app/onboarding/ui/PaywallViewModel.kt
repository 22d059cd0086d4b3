/*
 * Holds the onboarding step as a StateFlow that starts at Carousel, and sends analytics events
 * when onboarding starts and ends. onStepChanged uses a non-null step as given. For a null step,
 * it chooses the next step only on first run, based on the current step and whether the paywall
 * state shows an active entitlement. Leaving the Survey step writes the first-run flags to
 * preferences, sends the end event and posts true to navigationEvent.
 */
package app.onboarding.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.OnboardingEventSender
import kotlinx.coroutines.launch
import app.analytics.AnalyticsViewModel
import app.analytics.PaywallSource
import app.billing.PaywallUiState
import app.billing.PaywallPresenter
import app.prefs.UserPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class PaywallViewModel(
    val userPreferences: UserPreferences,
    val iapManager: PaywallPresenter,
    val analytics: AnalyticsViewModel,
) : ViewModel() {

    /**
     * The null initial step is replaced with Carousel in init before the constructor returns.
     */
    val _uiState = MutableStateFlow(OnboardingUiState(null))
    val uiState: StateFlow<OnboardingUiState> = _uiState.asStateFlow()

    /**
     * postValue can be called from any thread, and the value is delivered on the main thread.
     */
    val navigationEvent = MutableLiveData<Boolean>()

    init {
        _uiState.update { OnboardingUiState(OnboardingStep.Carousel) }
        // runCatching discards any failure from send, so an analytics error cannot crash
        // viewModelScope.
        viewModelScope.launch { runCatching { OnboardingEventSender(analytics, "start").send() } }
    }

    fun onStepChanged(step: OnboardingStep?, paywallUiState: PaywallUiState) {
        _uiState.update { currentState ->
            var nextState = step

            if (nextState == null) {
                // Defaults to true when the key is missing, so a fresh install counts as first
                // run. When the result is false, a null step stays null and the state becomes a
                // null step.
                val isFirstRun = userPreferences.preferences().getBoolean("PREF_FIRST_RUN", true)
                if (isFirstRun) {
                    when (_uiState.value.step) {
                        null -> {}
                        OnboardingStep.AlleNor -> nextState = OnboardingStep.Survey
                        // This branch leaves nextState null, so completing the survey sets the
                        // step to null.
                        OnboardingStep.Survey -> {
                            // The inner apply() resolves to the editor's own apply(), which
                            // persists the three values. It is not Kotlin's scope function.
                            userPreferences.preferences().edit().apply {
                                putBoolean("PREF_FIRST_RUN", false)
                                putBoolean("PREF_CLUB_ONBOARDING_SEEN", true)
                                putString("PREF_FIRST_INSTALLED_BUILD", "2.2.1")
                                apply()
                            }
                            viewModelScope.launch { runCatching { OnboardingEventSender(analytics, "end").send() } }
                            navigationEvent.postValue(true)
                        }
                        else -> {
                            // Covers Carousel and any other step. For example, from Carousel with
                            // an active entitlement the next step is Survey; without one it is
                            // AlleNor.
                            if (paywallUiState.hasActiveEntitlement()) {
                                nextState = OnboardingStep.Survey
                            } else {
                                // The paywall source is tagged before the switch to AlleNor, so
                                // the presenter already knows the source when that step shows.
                                iapManager.setPaywallSource(PaywallSource.ONBOARDING)
                                nextState = OnboardingStep.AlleNor
                            }
                        }
                    }
                }
            }

            OnboardingUiState(nextState)
        }
    }
}
