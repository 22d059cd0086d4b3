package app.dallavia

import android.app.Application
import app.analytics.DeviceBrand
import com.google.gson.JsonObject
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
class DallaviaUploadTest {
    private val harness = SharingHarness(8491)
    private val viewModel = DallaviaViewModel(harness.app, harness.syncer, harness.prefs)

    @After
    fun close() = harness.close()

    /**
     * The last two values place the event; it must lie near the run that addRun stores to be
     * listed.
     */
    private fun event() = backend.ControlBackend.DallaviaEvent(JsonObject().apply {
        addProperty("eventId", 7); addProperty("eventName", "Night sprint"); addProperty("eventOrganizer", "OK Nord")
        add("classes", com.google.gson.JsonParser.parseString("""[{"classId": 3, "className": "H21"}]"""))
    }, "2024-05-01", 60.002, 10.002)

    @Test
    fun eventsNearTheRunAreListedAndTheGpxGoesUpWithTheStoredToken() = runBlocking {
        harness.backend.dallaviaEvents.add(event())
        // The backend accepts only the tokens it lists; this one is also the stored token.
        harness.backend.dallaviaTokens.add("dv-token")
        harness.prefs.dallaviaToken = "dv-token"
        harness.prefs.userId = "user-1"
        harness.addRun("r1")

        viewModel.loadData("r1")
        val events = viewModel.uiState.value.events
        // The backend's event near the run, then the placeholder for an upload without an event.
        assertEquals(listOf(7, 0), events.map { it.eventId })
        val nightSprint = events.first()
        viewModel.uiState.update { it.copy(selectedEvent = nightSprint, selectedClass = nightSprint.classes!!.first()) }

        viewModel.uploadGpx()
        val state = viewModel.uiState.value
        assertNull(state.displayError)
        // The success link ends with the run id and the chosen class's id, 3.
        assertTrue(state.showDallaviaSuccessUrl!!.endsWith("/dallavia/r1/3"))
        // Exactly one upload reached the backend, and it is GPX.
        assertTrue(String(harness.backend.dallaviaUploads.values.single()).contains("<gpx"))
    }

    @Test
    fun aRefusedTokenIsForgottenAndAsksForANewLogin() = runBlocking {
        harness.prefs.dallaviaToken = "expired"
        harness.addRun("r1")
        // No event is chosen; the refused token ends the upload all the same.
        viewModel.uiState.update { it.copy(runId = "r1") }

        viewModel.uploadGpx()
        assertEquals(DialogInfo.LOGIN, viewModel.uiState.value.displayError)
        // Forgetting the token leaves Dallavia disconnected.
        assertTrue(!harness.prefs.isConnected(DeviceBrand.DALLAVIA))
    }
}
