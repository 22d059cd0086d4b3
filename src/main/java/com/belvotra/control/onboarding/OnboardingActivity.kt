package com.belvotra.control.onboarding

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.lifecycle.Observer
import app.auth.AuthViewModel
import app.billing.PaywallPresenter
import app.onboarding.ui.PaywallViewModel
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnboardingActivity : ComponentActivity() {

    private val paywallPresenter: PaywallPresenter by inject()
    private val settingsViewModel: AuthViewModel by inject()
    private val viewModel: PaywallViewModel by viewModel()

    /**
     * A null user id means nobody is signed in yet, so no paywall is shown until a non-null id
     * arrives.
     */
    private val settingsObserver = Observer<String?> {
        if (it != null) {
            // Passes the product as it stands now; if the product has not loaded yet, this value
            // is null.
            paywallPresenter.presentPaywallIfNeeded(this, viewModel.product.value) {
                // Home is only opened from the paywall callback, never directly from this
                // observer.
                NavigationRouter.navigateToHome(this)
            }
        }
    }

    /**
     * Each navigation event is a function that is run against this activity; a null event does
     * nothing.
     */
    private val stateObserver = Observer<NavigationEvent?> {
        it?.invoke(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both observers are bound to this activity's lifecycle, so they stop firing once it is
        // destroyed.
        settingsViewModel.userIdLiveData.observe(this, settingsObserver)
        viewModel.navigationEvent.observe(this, stateObserver)

        setContent {
            ControlTheme {
                OnboardingScreen(viewModel)
            }
        }
    }
}
