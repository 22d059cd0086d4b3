/*
 * Shows the promo code screen in the app theme. The view model is held as a Koin Lazy, so it is
 * first created when the content composes and reads viewModel.value.
 */
package com.belvotra.control.preferences.promocode

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.theme.ControlTheme
import app.ui.lambdas.PromoCodeViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class PromoCodeActivity : ComponentActivity() {

    val viewModel: Lazy<PromoCodeViewModel> = viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            ControlTheme {
                PromoCodeScreen(viewModel = viewModel.value)
            }
        }
    }
}
