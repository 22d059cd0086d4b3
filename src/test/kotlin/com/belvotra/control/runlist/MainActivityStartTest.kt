package com.belvotra.control.runlist

import backend.ControlBackend
import com.belvotra.control.ControlApplication
import com.belvotra.control.onboarding.OnboardingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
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
    private val backend = ControlBackend().apply { start() }

    @After
    fun tearDown() {
        backend.stop()
    }

    @Test
    fun firstStartShowsTheExampleRunAndOpensTheOnboarding() {
        assertTrue(RuntimeEnvironment.getApplication() is ControlApplication)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

        val runs = runBlocking { withTimeout(20_000) { activity.listViewModel.runs.first { it.isNotEmpty() } } }
        assertEquals(listOf("example-run"), runs.flatMap { (_, items) -> items.map { it.runId } })
        assertEquals(OnboardingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }
}
