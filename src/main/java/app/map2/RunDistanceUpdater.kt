package app.map2

import app.common.support.AppHelpers
import app.database.RunSyncer
import com.belvotra.control.api.RunFileType
import kotlinx.coroutines.flow.update

/**
 * Updates a run's distance.
 *
 * It persists the new value and refreshes the run statistics.
 */
internal class RunDistanceUpdater(
    private val viewModel: MapViewModel,
    private val distance: Double
) {
    suspend fun invoke() {
        // Does nothing when no run is loaded.
        val run = viewModel.uiState.value.run ?: return
        val updated = run.copy(distance = distance)
        val runFiles = AppHelpers.listOf(RunFileType.ROUTE_DATA_JSON)
        // The new distance is persisted before the state changes, so a failure here leaves the
        // screen unchanged.
        RunSyncer.updateRunNow(viewModel.repository, updated, runFiles)
        val runDetails = viewModel.buildRunDetails(updated)
        // Statistics come from the stored locations and points; only the run details reflect the
        // new distance.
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
