package app.analytics

import android.app.Application
import android.os.Looper
import app.dallavia.SharingHarness
import com.google.gson.JsonObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WorkoutsSyncTest {
    private val harness = SharingHarness(8495)
    private val viewModel = SyncViewModel(harness.syncer, harness.prefs)

    @After
    fun close() = harness.close()

    private fun workout(id: String) = JsonObject().apply { addProperty("summaryId", id); addProperty("startTimeInSeconds", 1714550400.0) }

    /** Runs the main looper until [done] or 10 s have passed. */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        // done is checked first, so a met condition costs no idle; the 10 s cap keeps a failing
        // test from hanging.
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            // Background work needs real time to post its results back to the main looper.
            Thread.sleep(10)
        }
    }

    @Test
    fun aSyncListsTheProvidersWorkouts() {
        // Accounts are keyed by provider and user id, so garminUserId below must be "g-1".
        harness.backend.providerAccounts["garmin" to "g-1"] = backend.ControlBackend.Account(mutableListOf(workout("w1") to ByteArray(0), workout("w2") to ByteArray(0)))
        harness.prefs.garminUserId = "g-1"

        viewModel.startSync(DeviceBrand.GARMIN)
        // The workouts arrive before loading ends, so each is awaited on its own.
        idleUntil { viewModel.workouts.value != null }
        assertEquals(setOf("w1", "w2"), viewModel.workouts.value!!.map { it.workout.summaryId }.toSet())
        idleUntil { viewModel.loading.value == false }
        assertFalse(viewModel.loading.value!!)
    }

    @Test
    fun aRefusedPolarTokenIsForgottenAndAsksForTheLogin() {
        // The backend holds no Polar account, so this token is refused.
        harness.prefs.polarAccessToken = "stale"

        viewModel.startSync(DeviceBrand.POLAR)
        idleUntil { viewModel.finished.value == true }
        assertEquals(true, viewModel.finished.value)
        assertFalse(harness.prefs.isConnected(DeviceBrand.POLAR))
    }

    @Test
    fun aFailedRequestEndsTheLoadingAndHandsOnTheError() {
        harness.prefs.garminUserId = "g-1"
        // Stopped before the sync starts, so the first request already fails with an IOException.
        harness.backend.stop() // the backend is unreachable

        viewModel.startSync(DeviceBrand.GARMIN)
        idleUntil { viewModel.errorMessage.value != null && viewModel.loading.value == false }
        assertTrue(viewModel.errorMessage.value is java.io.IOException)
        assertFalse(viewModel.loading.value!!)
    }
}
