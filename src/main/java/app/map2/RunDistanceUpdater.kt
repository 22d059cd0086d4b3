package app.map2

import com.belvotra.control.api.RunFileType
import kotlinx.coroutines.flow.update

/**
 * Updates a run's course distance, in km as entered; the GPS distance stays.
 *
 * It persists the new value and refreshes the run statistics.
 */
internal class RunDistanceUpdater(
    private val viewModel: RunDetailViewModel,
    private val distance: Double,
    continuation: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend fun invoke() {
        // Does nothing when no run is loaded.
        val run = viewModel.uiState.value.run ?: return
        val updated = run.copy(courseDistance = distance)
        val runFiles = listOf(RunFileType.ROUTE_DATA_JSON)
        // The new distance is persisted before the state changes, so a failure here leaves the
        // screen unchanged.
        viewModel.repository.updateRunNow(updated, runFiles)
        val runDetails = viewModel.buildRunDetails(updated)
        // Statistics come from the stored locations and points; only the run details reflect the
        // new course distance.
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
