package app.map2

import app.common.support.AppHelpers
import app.database.RunSyncer
import com.belvotra.control.api.RunFileType
import kotlinx.coroutines.flow.update

/**
 * Updates a run's name and refreshes the run statistics.
 */
internal class RunNameUpdater(
    private val viewModel: MapViewModel,
    private val name: String
) {
    suspend fun invoke() {
        // Does nothing when no run is loaded.
        val run = viewModel.uiState.value.run ?: return
        val updated = run.copy(name = name)
        val runFiles = AppHelpers.listOf(RunFileType.ROUTE_DATA_JSON)
        // The new name is saved first, and the screen changes only after this call returns.
        RunSyncer.updateRunNow(viewModel.repository, updated, runFiles)
        val runDetails = viewModel.buildRunDetails(updated)
        // Statistics are rebuilt from the stored locations and points, which a rename leaves
        // unchanged.
        val statistics = viewModel.buildStatistics(
            viewModel.uiState.value.locations,
            viewModel.uiState.value.points
        )
        viewModel.uiState.update { state ->
            state.copy(
                run = updated,
                basicInfos = runDetails + statistics
            )
        }
    }
}
