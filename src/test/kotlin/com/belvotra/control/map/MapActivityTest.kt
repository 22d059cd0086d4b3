package com.belvotra.control.map

import android.content.Intent
import android.os.Environment
import android.os.Looper
import app.database.RunSyncer
import app.details.StatMetric
import app.map2.MenuAction
import app.map2.storeTenPointRun
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MapActivityTest {
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    @Test
    fun anOwnRunShowsWithItsStatisticsAndTheMenuActsOnIt() {
        val app = RuntimeEnvironment.getApplication()
        runBlocking { GlobalContext.get().get<RunSyncer>().storeTenPointRun() }
        // A thumbnail exists, so none is fetched.
        File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "r1-thumb").writeBytes(byteArrayOf(0))
        val intent = Intent(app, MapActivity::class.java).putExtra("com.belvotra.control.RUN_ID", "r1")
        val activity = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        val state = activity.mapViewModel.uiState

        waitFor { state.value.run != null && !state.value.isLoading }
        assertEquals(10, state.value.routePoints.size)
        assertEquals("Sprint", state.value.basicInfos.single { it.label == StatMetric.Name }.value)
        assertEquals("1", state.value.basicInfos.single { it.label == StatMetric.Controls }.value)

        activity.onMenuAction(MenuAction.EditTags)
        assertTrue(state.value.displayTagsChooser)
        val imageMap = state.value.showImageMap
        activity.onMenuAction(MenuAction.SatelliteSwitch)
        assertEquals(!imageMap, state.value.showImageMap)
        assertFalse(activity.isFinishing)
    }
}
