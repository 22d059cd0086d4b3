/*
 * Copies the loaded run with the given text as its notes and saves it through the repository with
 * the route data file type. It then puts the updated run into the UI state, and does nothing when
 * no run is loaded.
 */
package app.map2

import com.belvotra.control.api.RunFileType
import kotlinx.coroutines.flow.update

/**
 * Updates a run's description field.
 */
internal class RunDescriptionUpdater(
    private val viewModel: RunDetailViewModel,
    private val description: String
) {
    suspend fun invoke() {
        val run = viewModel.uiState.value.run ?: return
        val updated = run.copy(notes = description)
        val runFiles = listOf(RunFileType.ROUTE_DATA_JSON)
        viewModel.repository.updateRunNow(updated, runFiles)
        viewModel.uiState.update { state ->
            state.copy(run = updated)
        }
    }
}
