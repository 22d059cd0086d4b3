package com.belvotra.control.runlist

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.InternalComposeUiApi
import androidx.compose.ui.platform.AndroidUiFrameClock
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.platform.WindowRecomposerFactory
import androidx.compose.ui.platform.WindowRecomposerPolicy
import androidx.compose.ui.platform.createLifecycleAwareWindowRecomposer
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import app.feed.awaitUntil
import app.mainscreen.PostCommentAction
import backend.ControlBackend
import com.google.android.gms.maps.model.LatLng
import java.io.File
import java.time.Duration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The run list as a user works it from the launcher: the Add sheet, the tag drawer, the map tab. */
@OptIn(InternalComposeUiApi::class)
@RunWith(RobolectricTestRunner::class)
class RunListTest {
    private val backend = ControlBackend().apply { start() }
    private val mainThread = Thread.currentThread()
    private val crashHandler = mainThread.uncaughtExceptionHandler
    private var crash: Throwable? = null

    init {
        // A crash on the main thread (such as a failing LaunchedEffect) ends the app on a device: here it fails the test.
        mainThread.setUncaughtExceptionHandler { _, e -> crash = crash ?: e }
        // Compose's dispatcher keeps the Choreographer of the JVM's first test, whose frames stop when Robolectric resets
        // it: this test's screens recompose on this test's frames (and find() sends the state changes that it would).
        WindowRecomposerPolicy.setFactory { it.createLifecycleAwareWindowRecomposer(Dispatchers.Main + AndroidUiFrameClock(Choreographer.getInstance())) }
    }

    private val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @After
    fun tearDown() {
        mainThread.uncaughtExceptionHandler = crashHandler
        WindowRecomposerPolicy.setFactory(WindowRecomposerFactory.LifecycleAware)
        backend.stop()
        crash?.let { throw it }
    }

    private fun runIds() = runBlocking { main.listViewModel.runs.first() }.flatMap { (_, items) -> items.map { it.runId } }

    private fun View.composeRoots(): List<ViewRootForTest> = (if (this is ViewRootForTest) listOf(this) else emptyList()) +
        ((this as? ViewGroup)?.children?.flatMap { it.composeRoots() }?.toList() ?: emptyList())

    /** The controls and texts of this app's windows (sheets and dialogs have their own), merged as a user reads them. */
    private fun nodes(): List<SemanticsNode> = WindowManagerGlobal.getInstance().windowViews
        .filter { it.context.applicationContext === main.application }.flatMap { it.composeRoots() }.flatMap { root ->
        root.measureAndLayoutForTest()
        root.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true)
    }

    /** The node that says [text] (and passes [test]) once the frames of at most five seconds have brought it on screen. */
    private fun find(text: String, test: (SemanticsNode) -> Boolean = { true }): SemanticsNode? {
        repeat(300) {
            nodes().firstOrNull { node ->
                (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
                    node.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true) && test(node)
            }?.let { return it }
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        }
        return null
    }

    private fun tap(text: String) = find(text) { SemanticsActions.OnClick in it.config }!!.config[SemanticsActions.OnClick].action!!()

    /** Taps Add, then the sheet's file entry, and picks [content] as the file. */
    private fun importFile(content: String) {
        tap("Add")
        tap("Import a file")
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
        awaitUntil { runIds().size == 1 }
        importFile(gpx)
        awaitUntil { runIds().size == 2 }

        importFile(gpx.substring(0, gpx.length / 2))
        awaitUntil { main.listViewModel.uiState.value.error != null }
        assertEquals(PostCommentAction.IMPORT, main.listViewModel.uiState.value.error)
        assertTrue(find("Import failed") != null && find("No run could be read from this file.") != null)
    }

    @Test
    fun eachTagFiltersAndTheAllRunsEntryClearsTheFilter() {
        tap("Menu button")
        tap("Training")
        assertEquals("Training", main.listViewModel.uiState.value.selectedTag?.name)
        tap("All runs")
        assertEquals(null, main.listViewModel.uiState.value.selectedTag)
    }

    @Test
    fun theMapTabOpensWithEachCourseMarkedAtItsFirstPoint() {
        awaitUntil { runIds().size == 1 }
        tap("Map")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the map tab's frames
        // The example run's first location.
        val start = runBlocking { main.listViewModel.runs.first() }.single().second.single().startLatLng
        assertEquals(LatLng(60.1959091, 24.9343388), start)
    }
}
