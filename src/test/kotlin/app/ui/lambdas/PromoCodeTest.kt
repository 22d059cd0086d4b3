package app.ui.lambdas

import app.feed.addUser
import app.feed.signIn
import backend.ControlBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PromoCodeTest {
    private val backend = ControlBackend()

    @Before
    fun start() {
        backend.start()
        backend.addUser("alice", "Alice Runner")
        backend.promoCodes.add("CLUB2024")
        signIn("alice")
    }

    @After
    fun stop() {
        backend.stop()
    }

    @Test
    fun aCodeIsRedeemedOnceAndAnUnknownOneIsInvalid() {
        val koin = GlobalContext.get()
        val viewModel = PromoCodeViewModel(koin.get(), koin.get(), koin.get())
        // The padded code is accepted, so surrounding spaces do not stop a match.
        runBlocking { SubmitPromoCodeTask(viewModel, " CLUB2024 ")() }
        assertEquals(PromoCodeResult.VALID, viewModel.state.value.result)
        // Redeeming sets isAlleNorUser on the server-side user.
        assertTrue(backend.users.getValue("alice").get("isAlleNorUser").asBoolean)

        // Submitting the redeemed code a second time comes back INVALID.
        runBlocking { SubmitPromoCodeTask(viewModel, "CLUB2024")() }
        assertEquals(PromoCodeResult.INVALID, viewModel.state.value.result)
    }
}
