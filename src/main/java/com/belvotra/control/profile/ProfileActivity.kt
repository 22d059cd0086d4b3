package com.belvotra.control.profile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.auth.AuthViewModel
import app.billing.PaywallPresenter
import app.profile.UserProfileViewModel
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileActivity : ComponentActivity() {

    private val viewModel: UserProfileViewModel by viewModel()
    private val authViewModel: AuthViewModel by inject()
    private val paywallPresenter: PaywallPresenter by inject()

    private var paywallLauncher: PaywallActivityLauncher? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is null when the extra is missing; edit mode is false unless the caller sets it.
        val id = intent.getStringExtra("com.belvotra.control.USER_ID")
        val editMode = intent.getBooleanExtra("com.belvotra.control.USER_EDIT", false)

        // The launcher is built in onCreate, because it is tied to this activity.
        paywallLauncher =
            PaywallActivityLauncher(
                this,
                paywallPresenter
            )

        // The profile target is set before setContent, so the screen starts with the right user
        // and mode.
        viewModel.setFollowState(
            userId = id,
            editMode = editMode
        )

        setContent {
            ControlTheme {
                ProfileScreen(viewModel = viewModel)
            }
        }
    }
}
