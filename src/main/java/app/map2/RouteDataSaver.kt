/*
 * Saves a new link on the loaded run, then puts that run into uiState; returns early when no run
 * is loaded.
 */
package app.map2

import com.belvotra.control.api.RunFileType

suspend fun saveRouteData(
    viewModel: RunDetailViewModel,
    link: String
) {
    val runModel = viewModel.uiState.value.run ?: return

    val newRun = runModel.copy(link = link)

    viewModel.repository.updateRunNow(
        newRun,
        listOf(RunFileType.ROUTE_DATA_JSON)
    )

    val stateFlow = viewModel.uiState
    // Retries until compareAndSet wins, keeping other concurrent state changes.
    while (true) {
        val currentState = stateFlow.value
        val copy = currentState.copy(run = newRun)
        if (stateFlow.compareAndSet(currentState, copy)) {
            return
        }
    }
}
