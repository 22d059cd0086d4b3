/*
 * Loads all stored runs from the view model's repository and publishes them to its UI state as
 * picker items. showProgress is raised before the fetch and cleared in the same update that sets
 * allRuns.
 */
package app.feed

import com.belvotra.control.database.Run
import kotlinx.coroutines.flow.update

class LoadRunsCoroutine(private val viewModel: FeedViewModel) {

    suspend fun run() {
        viewModel.uiState.update { it.copy(showProgress = true) }
        // If getRuns throws, the closing update is skipped and showProgress stays true.
        val runs: List<Run> = viewModel.dataRepository.getRuns()
        val items: List<RunPickerItem> = runs.map { run: Run ->
            val displayName = if (run.name != null && run.name.length > 0) run.name else "Unknown"
            RunPickerItem(
                runId = run.id,
                thumbnailPath = run.mapThumbnailPath(viewModel.context),
                name = displayName,
                timestamp = run.timestamp.format(viewModel.timeFormatter)
            )
        }
        viewModel.uiState.update { it.copy(showProgress = false, allRuns = items) }
    }
}
