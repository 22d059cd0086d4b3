package com.belvotra.control.map

import android.content.Intent
import android.os.Environment
import android.os.Looper
import app.database.RunSyncer
import app.details.ChartSeries
import app.details.ChartsViewModel
import app.details.LoadLocationsSuspend
import app.details.LoadPointsCoroutine
import app.details.StatMetric
import app.details.SummaryViewModel
import app.mainscreen.MainViewModel
import app.map2.MenuAction
import app.map2.storeTenPointRun
import com.belvotra.control.database.PointType
import io.buffer.FitFileImporterTest
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
    /**
     * 400 rounds of 25 ms is about ten seconds of real time, with the main looper idled in each
     * round.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    /** Opens the map screen on a run and waits until it is loaded. */
    private fun open(runId: String): MapActivity {
        val app = RuntimeEnvironment.getApplication()
        // A thumbnail exists, so none is fetched.
        File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "$runId-thumb").writeBytes(byteArrayOf(0))
        val intent = Intent(app, MapActivity::class.java).putExtra("com.belvotra.control.RUN_ID", runId)
        val activity = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        val state = activity.mapViewModel.uiState
        // Both conditions are needed: the run can be set while loading still goes on.
        waitFor { state.value.run != null && !state.value.isLoading }
        return activity
    }

    @Test
    fun anOwnRunShowsWithItsStatisticsSplitsAndChartsAndTheMenuActsOnIt() {
        // Stored as run r1, with the ten route points checked below.
        runBlocking { GlobalContext.get().get<RunSyncer>().storeTenPointRun() }
        val activity = open("r1")
        val state = activity.mapViewModel.uiState
        assertEquals(10, state.value.routePoints.size)
        assertEquals("Sprint", state.value.basicInfos.single { it.label == StatMetric.Name }.value)
        assertEquals("1", state.value.basicInfos.single { it.label == StatMetric.Controls }.value)

        // The points tab: the split from the start to the control (600 s over about 669 m) shows its paces as m:ss.
        val splits = GlobalContext.get().get<SummaryViewModel>()
        // 600 s over 0.669 km is about 897 s per km, so 14:57.
        runBlocking { LoadPointsCoroutine(splits, state.value).load() }
        waitFor { splits.pointsFlow.value.pointItems.isNotEmpty() }
        val start = splits.pointsFlow.value.pointItems.first()
        assertEquals(listOf("14:58/km", "14:57/km"), listOf(start.directPace, start.pace))
        // The charts tab: about 111 m every 100 s is a pace of 15 min/km from the second location on.
        val charts = GlobalContext.get().get<ChartsViewModel>()
        // 100 s over 0.111 km is about 901 s per km, so 15 min/km.
        runBlocking { LoadLocationsSuspend(charts, state.value)() }
        waitFor { charts.chartsState.value.charts.isNotEmpty() }
        val pace = charts.chartsState.value.charts.single { it.first == ChartSeries.pace }.second.entries
        // The first location has no earlier one to take a pace from, hence 0.
        assertEquals(listOf(0) + List(9) { 15 }, pace.map { Math.round(it.y) })

        activity.onMenuAction(MenuAction.EditTags)
        assertTrue(state.value.displayTagsChooser)
        val imageMap = state.value.showImageMap
        // The switch is checked against the value it had before, not a fixed one.
        activity.onMenuAction(MenuAction.SatelliteSwitch)
        assertEquals(!imageMap, state.value.showImageMap)
        assertFalse(activity.isFinishing)
    }

    /** The run that an [import] on the run list stores, which the list then opens. */
    private fun importedRunId(import: MainViewModel.() -> Unit): String {
        val runList: MainViewModel = GlobalContext.get().get()
        // Runs the import on the run list that Koin holds, then waits up to 20 s for the id it
        // wants opened.
        runList.import()
        return runBlocking { withTimeout(20_000) { runList.uiState.first { it.shouldOpenRunId != null } } }.shouldOpenRunId!!
    }

    @Test
    fun aGpxFileImportedOnTheRunListOpensWithItsCourse() {
        // Four track points, at latitude 60.000 to 60.003 and times 10:00 to 10:03.
        val track = (0..3).joinToString("") { """<trkpt lat="60.00$it" lon="10.0"><time>2024-05-01T10:0$it:00Z</time></trkpt>""" }
        // The timed waypoint lies between the second and third track points in both place and
        // time.
        val id = importedRunId { importGpx("""<?xml version="1.0"?><gpx version="1.1" creator="test">
            <wpt lat="60.0015" lon="10.0"><time>2024-05-01T10:01:30Z</time></wpt><wpt lat="60.5" lon="10.5"><name>Parking</name></wpt>
            <trk><trkseg>$track</trkseg></trk></gpx>""".byteInputStream()) }

        val state = open(id).mapViewModel.uiState
        // The start at the first location, the waypoint (third by its time) as a control, the finish at the last; the
        // waypoint without a time has no place on the course.
        assertEquals(
            listOf(PointType.START to 0, PointType.CONTROL to 2, PointType.END to 4),
            state.value.points.map { it.type to it.index },
        )
        // Four track points plus the timed waypoint.
        assertEquals(5, state.value.routePoints.size)
    }

    @Test
    fun aFitFileImportedOnTheRunListOpensWithItsCourse() {
        val id = importedRunId { importFit(FitFileImporterTest.fitFile().inputStream()) }

        // The start, the control punched at 90 s (the file's second lap) and the finish.
        assertEquals(
            listOf(PointType.START to 0, PointType.CONTROL to 2, PointType.END to 3),
            open(id).mapViewModel.uiState.value.points.map { it.type to it.index },
        )
    }
}
