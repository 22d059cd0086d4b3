package app.map2

import app.database.RunSyncer
import app.details.StatMetric
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.update
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CourseDistanceTest {
    /**
     * This Koin is the app's own; stopping it lets the next test's application start it again.
     */
    @After
    fun tearDown() = stopKoin()

    @Test
    fun courseDistanceIsReadWithPointOrComma() {
        // A comma works as the decimal sign, and blanks around the number are trimmed. Text that
        // is not a number gives null.
        assertEquals(5.2, parseCourseDistance("5,2")!!, 0.0)
        assertEquals(5.2, parseCourseDistance(" 5.2 ")!!, 0.0)
        assertNull(parseCourseDistance("five"))
    }

    @Test
    fun courseDistanceIsStoredBesideTheGpsDistance() = runBlocking {
        val koin = GlobalContext.get()
        val syncer = koin.get<RunSyncer>()
        val run = syncer.storeTenPointRun()
        val viewModel = RunDetailViewModel(syncer, RuntimeEnvironment.getApplication(), koin.get(), koin.get(), koin.get())
        viewModel.uiState.update { it.copy(run = run) }

        // 5.2 is stored as given, but the row shows it as 5200.0 m, so the course distance is in
        // kilometres.
        RunDistanceUpdater(viewModel, 5.2, null).invoke()

        val stored = syncer.getRunById(run.id)
        assertEquals(5.2, stored.courseDistance!!, 0.0)
        // The GPS distance of 900 from storeTenPointRun stays as it was.
        assertEquals(900.0, stored.distance, 0.0)
        val rows = viewModel.uiState.value.basicInfos.associate { it.label to it.value }
        assertEquals(viewModel.valueFormatter.formatDistance(5200.0, false), rows[StatMetric.CourseDistance])
        assertEquals(viewModel.valueFormatter.formatDistance(900.0, false), rows[StatMetric.Distance])
    }
}
