package com.belvotra.control

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.analytics.DeviceBrand
import backend.ControlBackend
import com.belvotra.control.runlist.MainActivity
import java.io.File
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Each activity of the manifest opens on the bundled example run, with the extras that the app starts it with. */
@RunWith(ParameterizedRobolectricTestRunner::class)
class ActivitiesStartTest(private val name: String) {
    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
        fun activities(): List<Array<Any>> = Regex("<activity[^>]*android:name=\"\\.([\\w.]+)\"")
            .findAll(File("src/main/AndroidManifest.xml").readText()).map { arrayOf<Any>(it.groupValues[1]) }.toList()
    }

    private val backend = ControlBackend().apply { start() }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun opens() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The run list is awaited so that the example run is stored under "sample" before any
        // activity opens on that id.
        runBlocking { withTimeout(20_000) { main.listViewModel.runs.first { it.isNotEmpty() } } }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName("com.belvotra.control.$name") as Class<Activity>
        // Every activity gets every extra; an activity ignores the keys it does not read.
        val intent = Intent(RuntimeEnvironment.getApplication(), type)
            .putExtra("com.belvotra.control.RUN_ID", "sample")
            .putExtra("com.belvotra.control.ROUTE_RUN_ID", "sample")
            .putExtra("com.belvotra.control.USER_ID", "runner")
            .putExtra("com.belvotra.control.USER_LIST_TYPE", "FOLLOWERS")
            .putExtra("com.belvotra.control.PROVIDER_TYPE", DeviceBrand.GARMIN)
        Robolectric.buildActivity(type, intent).setup()
        // One second of main-looper time lets the work each activity posts at start run inside the
        // test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }
}
