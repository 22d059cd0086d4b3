package com.belvotra.control.profile

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import app.auth.AuthViewModel
import app.billing.PaywallPresenter
import app.profile.UserProfileViewModel
import app.theme.ControlTheme
import com.belvotra.control.api.User
import com.revenuecat.purchases.ui.revenuecatui.activity.PaywallActivityLauncher
import kotlinx.coroutines.flow.update
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel

class ProfileActivity : ComponentActivity() {

    val viewModel: UserProfileViewModel by viewModel()
    private val authViewModel: AuthViewModel by inject()
    val paywallPresenter: PaywallPresenter by inject()

    lateinit var paywallActivityLauncher: PaywallActivityLauncher

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The id is null when the extra is missing; edit mode is false unless the caller sets it.
        val id = intent.getStringExtra("com.belvotra.control.USER_ID")
        val editMode = intent.getBooleanExtra("com.belvotra.control.USER_EDIT", false)

        // The launcher is built in onCreate, because it is tied to this activity.
        paywallActivityLauncher =
            PaywallActivityLauncher(
                this,
                paywallPresenter
            )

        // The profile target is set before setContent, so the screen starts with the right user
        // and mode.
        viewModel.setFollowState(
            id,
            editMode
        )

        setContent {
            ControlTheme {
                ProfileScreen(viewModel = viewModel)
            }
        }
    }

    /** Saves the edited profile as the signed-in user's through the sign-in's routine that updates the name. */
    fun saveUser(user: User) {
        authViewModel.authState.update { it.copy(currentUser = user) }
        val name = user.fullName.orEmpty()
        authViewModel.updateUserRoutine(name.substringBefore(' '), name.substringAfter(' ', ""))
        viewModel.uiState.update { it.copy(editing = false) }
    }

    /** Makes the profile visible again: the sign-in's settings routine clears both settings. */
    fun showProfile() = authViewModel.updateSettingsRoutine()

    /** Signs out and closes the profile. */
    fun logout() {
        authViewModel.logout()
        finish()
    }

    /** Deletes the account on the server and on this device, then closes the profile. */
    fun deleteAccount() {
        authViewModel.deleteAccount()
        finish()
    }
}
