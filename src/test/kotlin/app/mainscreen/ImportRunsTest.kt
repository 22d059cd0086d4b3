package app.mainscreen

import com.belvotra.control.database.PointType
import com.belvotra.control.runimport.LocationModel
import com.belvotra.control.runimport.PointModel
import com.belvotra.control.runimport.RunModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A .control file that the app exports, imported on the run list as a new run. */
@RunWith(RobolectricTestRunner::class)
class ImportRunsTest {
    private fun location(seconds: Int, lat: Double, control: Boolean) =
        LocationModel(100.0, 111.0 * seconds / 10, 3.0, 150, control, lat, 10.0, 0.5f, 0.5f,
            "2024-05-01T10:00:${"%02d".format(seconds)}Z", 2.0)

    /**
     * The CONTROL point is at index 1, the one location with control = true.
     */
    private val model = RunModel("r1", 4.2, 222.0, 20.0, null, "Sprint", "notes", "2024-05-01T10:00:00Z",
        listOf(location(0, 60.0, false), location(10, 60.001, true), location(20, 60.002, false)),
        listOf(PointModel(0, null, null, null, PointType.START), PointModel(1, "31", null, "31", PointType.CONTROL),
            PointModel(2, null, null, null, PointType.END)), "training")

    @Test
    fun exportedControlFileImportsAsANewRunWithItsTrackPointsAndTimes() = runBlocking {
        val viewModel: MainViewModel = GlobalContext.get().get()
        val syncer = viewModel.dataRepository
        val file = syncer.createShareZip(syncer.saveRunNow(model, "r1", makeLocal = true), false, null)

        viewModel.importControl(file.inputStream())

        // Waits up to 20 s for the import to name the run to open.
        val id = withTimeout(20_000) { viewModel.uiState.first { it.shouldOpenRunId != null } }.shouldOpenRunId!!
        // The import gets a new id and does not overwrite r1.
        assertNotEquals("r1", id)
        // Apart from its id, the imported run equals the exported model.
        assertEquals(model.copy(recordId = id), syncer.getRunModel(id))
    }
}
