package app.split

import app.database.RunSyncer
import app.map2.storeTenPointRun
import com.belvotra.control.database.PointType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RunSplitTest {
    @After
    fun tearDown() = stopKoin()

    @Test
    fun splitMovesTheTailIntoANewRun() = runBlocking {
        val syncer = GlobalContext.get().get<RunSyncer>()
        val run = syncer.storeTenPointRun()
        val viewModel = RunSplitViewModel(RuntimeEnvironment.getApplication(), syncer, GlobalContext.get().get())
        // Loads the stored run into the view model within this blocking scope.
        RunDataLoader(viewModel, run.id, null).invoke(this)
        // Splitting at index 4 keeps locations 0-3 and moves 4-9 to the new run.
        viewModel.onIndexChanged(4)

        RunFinisher(viewModel).finish()

        // The existing run keeps locations 0-3, ends at 3 and lasts 300 s.
        assertEquals(listOf("r1-l0", "r1-l1", "r1-l2", "r1-l3"), syncer.getLocations("r1").map { it.id })
        // The old END moves to index 3, the last location kept.
        assertEquals(listOf(PointType.START to 0, PointType.END to 3), syncer.getRunPoints("r1").map { it.type to it.index })
        assertEquals(300, syncer.getRunById("r1").duration)
        // The new run starts at the split with the rest: its control is at 2, its end at 5.
        val newRun = syncer.getRuns().single { it.id != "r1" }
        // Location 4 lies 400 s after the run's start.
        assertEquals(run.timestamp.plusSeconds(400).toInstant(), newRun.timestamp.toInstant())
        assertEquals((4..9).map { "r1-l$it" }, syncer.getLocations(newRun.id).map { it.id })
        // The cumulated distance restarts at zero in the new run.
        assertEquals(0.0, syncer.getLocations(newRun.id).first().cumulatedDistance, 0.0)
        assertEquals(
            listOf(PointType.START to 0, PointType.CONTROL to 2, PointType.END to 5),
            syncer.getRunPoints(newRun.id).map { it.type to it.index },
        )
        // Six locations make five legs: 500 m and 500 s, against three legs and 300 s left in the
        // old run.
        assertEquals(500.0, newRun.distance, 0.001)
        assertEquals(500, newRun.duration)
    }
}
