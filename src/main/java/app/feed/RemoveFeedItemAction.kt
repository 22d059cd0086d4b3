/*
 * Deletes a run on the server and drops the item from the view model's feed list, but only if the
 * response succeeds.
 */
package app.feed

import com.belvotra.control.api.FeedItem
import kotlinx.coroutines.flow.update

class RemoveFeedItemAction(
    private val viewModel: FeedViewModel2,
    private val item: FeedItem
) {

    suspend operator fun invoke() {
        val response = viewModel.dataRepository.api.deleteRun(item.userId, item.runId, item.startTime)
        if (response.isSuccessful) {
            val feedItems = ArrayList(viewModel.uiStateFlow.value.feedItems).apply {
                // remove drops the first element equal to item; if no element is equal, the list
                // is written back unchanged.
                remove(item)
            }
            viewModel.uiStateFlow.update { uiState ->
                val newState = uiState.copy(
                    feedItems = feedItems
                )
                newState
            }
        }
    }
}
