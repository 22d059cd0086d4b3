package app.onboarding.ui

import app.billing.PaywallUiState
import app.feed.awaitUntil
import app.prefs.UserPreferences
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OnboardingTest {
    @Test
    fun withoutASubscriptionTheAlleNorPaywallComesBeforeTheSurvey() {
        val koin = GlobalContext.get()
        // The three constructor arguments come from the app's Koin graph, so this test runs
        // against the graph the app starts under Robolectric.
        val viewModel = PaywallViewModel(koin.get(), koin.get(), koin.get())
        assertEquals(OnboardingStep.Carousel, viewModel.uiState.value.step)
        viewModel.onStepChanged(OnboardingStep.SignIn, PaywallUiState())
        // Signed in without the entitlement: the paywall is next.
        viewModel.onStepChanged(null, PaywallUiState())
        assertEquals(OnboardingStep.AlleNor, viewModel.uiState.value.step)
        viewModel.onStepChanged(null, PaywallUiState())
        assertEquals(OnboardingStep.Survey, viewModel.uiState.value.step)

        // Leaving the survey ends the first run for good.
        viewModel.onStepChanged(null, PaywallUiState())
        // The first run is only marked as done after navigationEvent fires, so the preference is
        // read after that.
        awaitUntil { viewModel.navigationEvent.value == true }
        // The default is true, so false means the flag was written, not merely absent.
        assertFalse(koin.get<UserPreferences>().preferences().getBoolean("PREF_FIRST_RUN", true))
    }
}
