package app.auth

import android.content.Intent
import app.analytics.AuthState
import app.feed.awaitUntil
import backend.ControlBackend
import com.amplifyframework.kotlin.core.Amplify
import com.belvotra.control.authentication.LoginActivity
import com.belvotra.control.profile.ProfileActivity
import com.belvotra.control.runlist.MainActivity
import com.belvotra.control.tap
import com.belvotra.control.texts
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private val backend = ControlBackend()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() {
        // Amplify is shared by all tests, so each signs out to leave no session for the next.
        runBlocking { Amplify.Auth.signOut() }
        backend.stop()
    }

    /**
     * Signs [email] up or in on the login screen, as its buttons do, with the mailed passcode ([beforePasscode] runs
     * while the passcode is asked for); the profile that it opens.
     */
    private fun signInOnLoginScreen(email: String, type: AuthFlowType, beforePasscode: (AuthViewModel) -> Unit = {}): Intent {
        val login = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val viewModel = login.viewModel
        // Drops a passcode from an earlier sign-in, so the wait below sees only the newly mailed
        // one.
        Amplify.Auth.passcodes.remove(email)
        viewModel.setPendingAuthType(type)
        viewModel.setUsername(email)
        if (type == AuthFlowType.SIGNUP) viewModel.launchSignUp() else viewModel.launchSignIn()
        // Both are needed: the passcode must be mailed and the screen must ask for it before it is
        // entered.
        awaitUntil { Amplify.Auth.passcodes.containsKey(email) && viewModel.authState.value.status == AuthState.WAITING_FOR_PASSCODE }
        beforePasscode(viewModel)
        viewModel.setPasscode(Amplify.Auth.passcodes.getValue(email))
        // Submits the passcode; the login screen finishes once the user is signed in.
        viewModel.launchAttributeRefresh()
        awaitUntil { login.isFinishing }
        // The login screen starts the profile before it finishes, so that profile is the next
        // started activity.
        return shadowOf(login).nextStartedActivity
    }

    @Test
    fun theMailedPasscodeOpensTheUsersProfileAndTheClubKnowsTheUser() {
        // Signing up opens the new user's profile for editing; the club knows the user by the same id.
        val signedUp = signInOnLoginScreen("ann@example.com", AuthFlowType.SIGNUP) { viewModel ->
            // A wrong passcode keeps the user waiting for the right one.
            viewModel.setPasscode("000000")
            viewModel.launchAttributeRefresh()
            awaitUntil { viewModel.authState.value.error != null }
            assertEquals(AuthState.WAITING_FOR_PASSCODE, viewModel.authState.value.status)
        }
        // The app-wide view model from Koin still holds the signed-in user after the login screen
        // is gone.
        val viewModel = GlobalContext.get().get<AuthViewModel>()
        val userId = viewModel.userPreferences.userId!!
        assertEquals(ProfileActivity::class.java.name, signedUp.component?.className)
        assertEquals(userId, signedUp.getStringExtra("com.belvotra.control.USER_ID"))
        assertTrue(signedUp.getBooleanExtra("com.belvotra.control.USER_EDIT", false))
        assertEquals(userId, viewModel.authState.value.currentUser?.userId)
        // The backend registered the user under the id the app stored.
        assertTrue(userId in backend.users)
        // The billing stand-in answers unpaid: no subscription comes with the sign-in.
        assertFalse(viewModel.iapManager.uiStateFlow.value.hasActiveEntitlement())

        viewModel.logout()
        awaitUntil { viewModel.authState.value.status == AuthState.NOT_AUTHENTICATED }
        // Logging out also drops the stored access token.
        assertNull(viewModel.userPreferences.getAccessToken())
        // Signing in again opens the same user's profile, for viewing.
        val signedIn = signInOnLoginScreen("ann@example.com", AuthFlowType.SIGNIN)
        assertEquals(userId, signedIn.getStringExtra("com.belvotra.control.USER_ID"))
        // A plain sign-in sends no true USER_EDIT, so the profile opens for viewing.
        assertFalse(signedIn.getBooleanExtra("com.belvotra.control.USER_EDIT", false))
    }

    @Test
    @Config(qualifiers = "h2000dp") // the settings tab's account actions on screen, below its other settings
    fun loggingOutOnTheSettingsTabTakesTheAccountActionsAway() {
        signInOnLoginScreen("cai@example.com", AuthFlowType.SIGNUP)
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Taps go by shown text, so the labels must match the English strings.
        main.tap("Settings")
        awaitUntil { "Log out" in main.texts() && "Delete account" in main.texts() }

        main.tap("Log out")
        awaitUntil { "Log out of Control?" in main.texts() }
        // This second "Log out" is the confirmation dialog's button.
        main.tap("Log out")
        awaitUntil { "Log out" !in main.texts() && "Delete account" !in main.texts() }
        assertEquals(AuthState.NOT_AUTHENTICATED, main.getProfileState().authState.value.status)
    }
}
