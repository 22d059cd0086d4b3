package com.belvotra.control.runlist

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.database.RunSyncer
import app.feed.awaitUntil
import app.mainscreen.PostCommentAction
import backend.ControlBackend
import com.belvotra.control.database.Run
import com.belvotra.control.find
import com.belvotra.control.tap
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.time.Duration
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The run list as a user works it from the launcher: the Add sheet, the tag drawer, the map tab. */
@RunWith(RobolectricTestRunner::class)
class RunListTest {
    private val backend = ControlBackend().apply { start() }
    private val mainThread = Thread.currentThread()
    private val crashHandler = mainThread.uncaughtExceptionHandler
    /**
     * Only the first crash is kept; later ones are often its results.
     */
    private var crash: Throwable? = null

    init {
        // A crash on the main thread (such as a failing LaunchedEffect) ends the app on a device: here it fails the test.
        mainThread.setUncaughtExceptionHandler { _, e -> crash = crash ?: e }
    }

    /**
     * The properties run in order: the backend is up and the crash handler is in place before
     * MainActivity is built, so a crash during its start is caught too.
     */
    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun tearDown() {
        // The handler is restored and the backend stopped before the crash is rethrown, so a
        // failing test leaves neither behind.
        mainThread.uncaughtExceptionHandler = crashHandler
        backend.stop()
        crash?.let { throw it }
    }

    /**
     * Reads the list once; awaitUntil calls it again until it holds.
     */
    private fun runIds() = runBlocking { main.listViewModel.runs.first() }.flatMap { (_, items) -> items.map { it.runId } }

    /** Taps Add, then the sheet's file entry, and picks [content] as the file. */
    private fun importFile(content: String) {
        main.tap("Add")
        main.tap("Import a file")
        // Results that the sheet asked for with other actions are skipped. first throws when no
        // ACTION_GET_CONTENT request was made.
        val picker = generateSequence { shadowOf(main).nextStartedActivityForResult }.first { it.intent.action == Intent.ACTION_GET_CONTENT }
        val file = File.createTempFile("run", ".gpx").apply { writeText(content) }
        shadowOf(main).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
    }

    private val gpx = """<?xml version="1.0" encoding="UTF-8"?><gpx version="1.1" creator="test"><trk><trkseg>
        <trkpt lat="60.0" lon="10.0"><time>2024-05-01T10:00:00Z</time></trkpt>
        <trkpt lat="60.001" lon="10.0"><time>2024-05-01T10:00:10Z</time></trkpt>
        <trkpt lat="60.002" lon="10.0"><time>2024-05-01T10:00:20Z</time></trkpt>
        </trkseg></trk></gpx>"""

    @Test
    fun addImportsAChosenFileAndADamagedFileCannotBeRead() {
        // Only the example run at first.
        awaitUntil { runIds().size == 1 }
        importFile(gpx)
        awaitUntil { runIds().size == 2 }

        // Half the text cuts off the XML, so no run can be read from it.
        importFile(gpx.substring(0, gpx.length / 2))
        awaitUntil { main.listViewModel.uiState.value.error != null }
        assertEquals(PostCommentAction.IMPORT, main.listViewModel.uiState.value.error)
        main.find("Import failed")
        main.find("No run could be read from this file.")
    }

    @Test
    fun aYearsCoursePaceCountsOnlyTheRunsWithACourse() {
        val start = ZonedDateTime.parse("2023-05-01T10:00:00Z")
        runBlocking {
            val syncer = GlobalContext.get().get<RunSyncer>()
            syncer.insertRun(Run("c1", 2.0, 2500.0, 1200, null, null, null, "Sprint", null, start, null, null, false))
            syncer.insertRun(Run("c2", null, 5000.0, 3600, null, null, null, "Jog", null, start.plusDays(1), null, null, false))
        }
        // Waits until both inserted runs have reached the 2023 header.
        awaitUntil { runBlocking { main.listViewModel.runs.first() }.any { it.first.title == "2023" && it.first.numberOfCourses == 2 } }
        val header = runBlocking { main.listViewModel.runs.first() }.single { it.first.title == "2023" }.first
        // 1,200 s over the 2 km course; the jog without a course counts in neither.
        assertEquals("10:00/km", header.coursePace)
    }

    @Test
    fun eachTagFiltersAndTheAllRunsEntryClearsTheFilter() {
        main.tap("Menu button")
        // Training is one of the tags present from the start.
        main.tap("Training")
        assertEquals("Training", main.listViewModel.uiState.value.selectedTag?.name)
        main.tap("All runs")
        assertEquals(null, main.listViewModel.uiState.value.selectedTag)
    }

    @Test
    fun theMapTabOpensWithEachCourseMarkedAtItsFirstPoint() {
        awaitUntil { runIds().size == 1 }
        main.tap("Map")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the map tab's frames
        // The example run's first location.
        val start = runBlocking { main.listViewModel.runs.first() }.single().second.single().startLatLng
        assertEquals(LatLng(60.1959091, 24.9343388), start)
    }
}
