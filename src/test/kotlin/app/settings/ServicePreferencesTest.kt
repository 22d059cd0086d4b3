package app.settings

import app.analytics.DeviceBrand
import app.feed.awaitUntil
import app.prefs.UserPreferences
import backend.ControlBackend
import com.belvotra.control.preferences.ServicePreferencesActivity
import com.belvotra.control.tap
import com.belvotra.control.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ServicePreferencesTest {
    private val backend = ControlBackend().apply { start() }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun disconnectingAServiceAsksOnceAndForgetsItsLogin() {
        // A Polar account connected as its login stores it (LoginWebViewClient).
        val preferences = GlobalContext.get().get<UserPreferences>().apply { polarAccessToken = "token"; polarUser = "7" }
        // The account is keyed by provider and token. Its removal below shows the disconnect sent
        // the stored token to the server.
        backend.providerAccounts["polar" to "token"] = ControlBackend.Account()
        val screen = Robolectric.buildActivity(ServicePreferencesActivity::class.java).setup().get()

        screen.tap("Disconnect")
        awaitUntil { "Disconnect Polar from Control?" in screen.texts() }
        // Only one dialog is showing, so the first tap asks rather than disconnecting at once.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it.isShowing })
        // The same label confirms inside the dialog.
        screen.tap("Disconnect")
        awaitUntil { "Connected" !in screen.texts() }
        assertFalse(preferences.isConnected(DeviceBrand.POLAR))
        assertTrue(backend.providerAccounts.isEmpty())
    }
}
