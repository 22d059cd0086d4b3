package app.compose.lambda

import android.app.Application
import app.dallavia.SharingHarness
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DomaLoginTest {
    private val harness = SharingHarness(8493)
    private val viewModel = LoginViewModel(harness.syncer, harness.prefs)
    /**
     * Unconfined runs the login's coroutine on the calling thread up to its first suspension.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)

    @After
    fun close() = harness.close()

    @Test
    fun anAcceptedLoginIsStoredWithTheServersFullAddress() = runBlocking {
        harness.backend.domaAccounts["https://maps.example/doma/webservice.php"] = mutableMapOf("ann" to "secret")
        viewModel.state.update { it.copy(username = "ann", password = "secret", wsUrl = "maps.example/doma/") }

        LoginRunner(viewModel, null).invoke(scope)
        assertTrue(viewModel.state.value.loginSuccess)
        // The completed address is stored as the key, not the typed one.
        assertEquals("https://maps.example/doma/webservice.php", harness.prefs.domaKey)
        assertEquals("ann", harness.prefs.domaUser)
    }

    @Test
    fun aRefusedLoginShowsTheLoginErrorAndStoresNothing() = runBlocking {
        harness.backend.domaAccounts["https://maps.example/webservice.php"] = mutableMapOf("ann" to "secret")
        viewModel.state.update { it.copy(username = "ann", password = "wrong", wsUrl = "https://maps.example") }

        LoginRunner(viewModel, null).invoke(scope)
        assertEquals(ShareError.LOGIN, viewModel.state.value.error)
        // A refused login leaves the user unset.
        assertNull(harness.prefs.domaUser)
    }
}
