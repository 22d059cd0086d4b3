package com.belvotra.control.onboarding

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.auth.AuthViewModel
import app.billing.PaywallPresenter
import app.onboarding.ui.OnboardingObserver
import app.onboarding.ui.PaywallViewModel
import app.theme.ControlTheme
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity : ComponentActivity() {

    @JvmField val paywallPresenter = inject<PaywallPresenter>()
    val settingsLazy = inject<AuthViewModel>()
    val sessionLazy = paywallPresenter
    val viewModel: PaywallViewModel by viewModel()

    /**
     * A signed-in user id moves the onboarding on from the sign-in step; a null id does nothing.
     */
    private val settingsObserver = OnboardingObserver(this, 0)

    /**
     * The end of the onboarding closes the screen.
     */
    private val stateObserver = OnboardingObserver(this, 1)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both observers are bound to this activity's lifecycle, so they stop firing once it is
        // destroyed.
        settingsLazy.value.userIdLiveData.observe(this, settingsObserver)
        viewModel.navigationEvent.observe(this, stateObserver)

        setContent {
            ControlTheme {
                OnboardingScreen(viewModel)
            }
        }
    }
}
