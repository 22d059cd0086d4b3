/*
 * Wraps a repository sync in UI flags: refreshInProgress follows the refreshing argument and
 * cloudSyncInProgress is set before sync, then both are cleared once sync returns.
 */
package app.mainscreen

import kotlinx.coroutines.flow.update

internal class RefreshRunsTask(
    private val viewModel: MainViewModel,
    private val refreshing: Boolean,
) {
  /**
   * This method handles the refresh.
   */
  suspend fun run() {
    val uiState = viewModel.uiState
    uiState.update {
      it.copy(refreshInProgress = refreshing, cloudSyncInProgress = true)
    }
    viewModel.dataRepository.sync()
    uiState.update {
      it.copy(refreshInProgress = false, cloudSyncInProgress = false)
    }
  }
}
