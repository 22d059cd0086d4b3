package com.belvotra.control.runlist

import app.database.RunSyncer
import backend.ControlBackend
import com.belvotra.control.ControlApplication
import com.belvotra.control.database.PointType.CONTROL
import com.belvotra.control.database.PointType.END
import com.belvotra.control.database.PointType.START
import com.belvotra.control.onboarding.OnboardingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The start: the manifest's Application starts Koin, the launcher shows the run list with the bundled example
 * run on a first start and opens the onboarding.
 */
@RunWith(RobolectricTestRunner::class)
class MainActivityStartTest {
    /**
     * The backend starts as the test instance is built, before the activity, and is stopped after
     * each test.
     */
    private val backend = ControlBackend().apply { start() }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun firstStartShowsTheExampleRunAndOpensTheOnboarding() {
        assertTrue(RuntimeEnvironment.getApplication() is ControlApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        // Waits up to 20 s for the first list with a run in it.
        val runs = runBlocking { withTimeout(20_000) { activity.listViewModel.runs.first { it.isNotEmpty() } } }
        // Stored under the sample id, which the cloud sync leaves out, with its course from the first location through
        // three controls to the last.
        assertEquals(listOf("sample"), runs.flatMap { (_, items) -> items.map { it.runId } })
        // Sorted so that the comparison does not hang on the order the points come back in.
        val course = runBlocking { GlobalContext.get().get<RunSyncer>().getRunPoints("sample") }.sortedBy { it.index }
        assertEquals(listOf(START to 0, CONTROL to 40, CONTROL to 84, CONTROL to 96, END to 124), course.map { it.type to it.index })
        // nextStartedActivity gives the earliest activity the launcher started that has not been
        // read yet.
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
