package app.mainscreen

import kotlinx.coroutines.flow.update

internal class TagSelectionTask(
    private val viewModel: MainViewModel,
    private val tagName: String,
) {
  /**
   * Runs the repository call while the progress indicator is shown.
   */
  suspend fun run() {
    // The progress flag is raised before the repository call and lowered after it, with no
    // try/finally around it.
    val uiState = viewModel.uiState
    uiState.update { it.copy(inProgress = true) }
    viewModel.dataRepository.deleteRunById(tagName, true)
    uiState.update { it.copy(inProgress = false) }
  }
}
