package app.auth

import app.analytics.AuthState
import app.billing.PaywallPresenter
import app.feed.awaitUntil
import backend.ControlBackend
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AuthTest {
    private val backend = ControlBackend()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() {
        runBlocking { Amplify.Auth.signOut() }
        backend.stop()
    }

    @Test
    fun signingUpNeedsTheMailedPasscodeAndLeavesTheUserUnpaid() {
        val app = RuntimeEnvironment.getApplication()
        val paywall = PaywallPresenter(app, null)
        val koin = GlobalContext.get()
        val viewModel = AuthViewModel(app, koin.get(), koin.get(), paywall)
        viewModel.setPendingAuthType(AuthFlowType.SIGNUP)
        viewModel.setUsername("ann@example.com")
        viewModel.launchSignUp()
        awaitUntil { viewModel.authState.value.status == AuthState.WAITING_FOR_PASSCODE }

        // A wrong passcode keeps the user waiting for the right one.
        viewModel.setPasscode("000000")
        viewModel.launchAttributeRefresh()
        awaitUntil { viewModel.authState.value.error != null }
        assertEquals(AuthState.WAITING_FOR_PASSCODE, viewModel.authState.value.status)

        viewModel.setPasscode(Amplify.Auth.passcodes.getValue("ann@example.com"))
        viewModel.launchAttributeRefresh()
        awaitUntil { viewModel.authState.value.status == AuthState.AUTHENTICATED && !viewModel.authState.value.inProgress }
        // The billing stand-in answers unpaid: no subscription comes with the sign-in.
        assertFalse(paywall.uiStateFlow.value.hasActiveEntitlement())

        viewModel.logout()
        awaitUntil { viewModel.authState.value.status == AuthState.NOT_AUTHENTICATED }
        assertNull(viewModel.userPreferences.getAccessToken())
    }
}
