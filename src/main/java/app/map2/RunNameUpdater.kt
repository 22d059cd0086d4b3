/*
 * Renames the loaded run: it copies the run with the new name and saves it with the route data
 * file. It then rebuilds the run details and statistics and publishes both with the run in one UI
 * state update.
 */
package app.map2

import com.belvotra.control.api.RunFileType
import kotlinx.coroutines.flow.update

/**
 * Updates a run's name and refreshes the run statistics.
 */
internal class RunNameUpdater(
    private val viewModel: RunDetailViewModel,
    private val name: String,
    continuation: kotlin.coroutines.Continuation<Unit>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Implementing the suspend function type lets an instance serve as a block that takes a
     * CoroutineScope; the scope is ignored.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend fun invoke() {
        val run = viewModel.uiState.value.run ?: return
        val updated = run.copy(name = name)
        val runFiles = listOf(RunFileType.ROUTE_DATA_JSON)
        viewModel.repository.updateRunNow(updated, runFiles)
        val runDetails = viewModel.buildRunDetails(updated)
        // Statistics are rebuilt from the locations and points already in the state, since a
        // rename does not change them.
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
