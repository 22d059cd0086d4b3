/*
 * Hosts the settings screen for the Koin settings view model in the app theme, and refreshes the
 * customer's purchase info through the paywall presenter's static fetch.
 */
package com.belvotra.control.preferences

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.billing.PaywallPresenter
import app.settings.SettingsViewModel
import app.theme.ControlTheme
import org.koin.androidx.viewmodel.ext.android.viewModel

class ServicePreferencesActivity : ComponentActivity() {

    val viewModel: SettingsViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ControlTheme {
                ServicePreferencesScreen(viewModel = viewModel)
            }
        }
    }

    /**
     * onResume runs on the first display and again on each return to this screen, so the purchase
     * info is fetched every time and handed to setCustomerInfo.
     */
    override fun onResume() {
        super.onResume()
        PaywallPresenter.fetchCustomerInfo(
            viewModel.iapManager,
            viewModel::setCustomerInfo
        )
    }
}
