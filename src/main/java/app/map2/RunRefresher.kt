/*
 * Writes the given locations for the loaded run, rereads the run and puts it into uiState; returns
 * early when no run is loaded.
 */
package app.map2

import com.belvotra.control.database.Location

suspend fun refreshRun(
    viewModel: RunDetailViewModel,
    list: List<Location>
) {
    val run = viewModel.uiState.value.run ?: return

    val runId = run.id

    viewModel.repository.updateLocationPositions(runId, list)

    // The run is read back from the repository rather than copied, so state holds the stored
    // version.
    val updatedRun = viewModel.repository.getRunById(runId)

    val stateFlow = viewModel.uiState
    while (true) {
        val currentState = stateFlow.value
        val copy = currentState.copy(run = updatedRun)
        if (stateFlow.compareAndSet(currentState, copy)) {
            return
        }
    }
}
