package editpoints

import android.os.Looper
import app.database.RunSyncer
import app.map2.storeTenPointRun
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class EditPointsTest {
    /**
     * Looked up on each use rather than held, so it always reads the GlobalContext that is current
     * when called.
     */
    private val syncer get() = GlobalContext.get().get<RunSyncer>()

    @After
    fun tearDown() = stopKoin()

    private fun viewModel() = EditPointsViewModel(syncer, RuntimeEnvironment.getApplication(), GlobalContext.get().get())

    @Test
    fun aMovedPointIsSavedAtItsNewIndexAndClosesTheScreen() = runBlocking {
        syncer.storeTenPointRun()
        val viewModel = viewModel()
        loadRunData(viewModel, "r1")
        assertEquals(listOf("Start", "C1", "Finish"), viewModel.uiState.value.listItems.map { it.point.name })

        viewModel.selectPointById("r1-p1")
        viewModel.selectPointAt(7)
        savePoints(viewModel)

        // The saved points keep start at index 0 and finish at 9, and the selected point now sits
        // at 7, the index chosen above.
        assertEquals(listOf(0, 7, 9), syncer.getRunPoints("r1").map { it.index })
        // Runs queued main-looper work before eventLiveData is read, so a value delivered through
        // the main thread is seen.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(true, viewModel.eventLiveData.value)
    }
}
