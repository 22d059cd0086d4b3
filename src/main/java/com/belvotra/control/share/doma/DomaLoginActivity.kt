/*
 * Hosts the DOMA login screen in Compose, passing it the Koin-provided login view model and this
 * activity; no intent extras are read.
 */
package com.belvotra.control.share.doma

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import login.DomaLoginScreen
import app.compose.lambda.LoginViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class DomaLoginActivity : ComponentActivity() {

    val viewModel by viewModel<LoginViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            DomaLoginScreen(viewModel = viewModel, activity = this)
        }
    }

}
