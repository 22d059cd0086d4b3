/*
 * Three callback objects, each a Function1 holding a RunDetailViewModel, turn a boolean or an
 * index result into an update of the model's uiState, a posted message event or a call to
 * onIndexChanged.
 */
package app.map2

import app.analytics.PaywallSource
import kotlinx.coroutines.flow.update

internal class MapUiStateUpdater(
    private val viewModel: RunDetailViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(hasAlleNor: Boolean) {
        val userId = viewModel.uiState.value.user?.userId
        // Only runs of other users show the banner
        if (userId != null && userId != viewModel.userPreferences.userId) {
            // The banner is shown only when hasAlleNor is false; with no loaded user the flag
            // stays as it was.
            viewModel.uiState.update { it.copy(needsToShowAlleNorBanner = !hasAlleNor) }
        }
    }
}

internal class ReplayToggleHandler(
    private val viewModel: RunDetailViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(isAllowed: Boolean) {
        if (isAllowed) {
            if (viewModel.uiState.value.currentIndex == -1) {
                viewModel.uiState.update { it.copy(currentIndex = 0) }
            }
            viewModel.uiState.update { it.copy(replayState = LoadState.PLAYING) }
        } else {
            // When replay is not allowed, replayState and currentIndex stay unchanged and the
            // REPLAY paywall source is posted instead.
            viewModel.messageEvents.postValue(PaywallSource.REPLAY)
        }
    }
}

private class IndexSelectionHandler(
    private val viewModel: RunDetailViewModel?,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        // With a null view model the index is dropped.
        viewModel?.onIndexChanged(index)
    }
}
