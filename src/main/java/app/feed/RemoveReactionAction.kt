/*
 * Deletes one of the user's reactions by id. On success it decrements that reaction's count,
 * removes the entry from the item's own reactions and then replaces every feed item with the same
 * runId.
 */
package app.feed

import com.belvotra.control.api.FeedItem
import kotlinx.coroutines.flow.update

class RemoveReactionAction(
    private val item: FeedItem,
    private val viewModel: FeedViewModel2,
    private val reactionId: String
) {

    suspend operator fun invoke() {
        val response = viewModel.dataRepository.api.deleteReaction(item.userId, item.runId, reactionId)
        if (response.isSuccessful) {
            // When no own reaction has this id, the server delete has still happened but the UI
            // state is not touched.
            item.usersReactions?.firstOrNull { it.reactionId == reactionId }?.let { usersReaction ->
                val reactions = ArrayList(item.reactionCounts).apply {
                    // Example: like:3 becomes like:2, while a count of 1 becomes 0 and the entry
                    // stays in the list.
                    replaceAll { reactionCountData ->
                        if (reactionCountData.reaction == usersReaction.reaction) reactionCountData.copy(
                            reactionCount = reactionCountData.reactionCount - 1
                        ) else reactionCountData
                    }
                }
                val usersReactions = ArrayList(item.usersReactions ?: emptyList()).apply {
                    remove(usersReaction)
                }
                val feedItems = ArrayList(viewModel.uiStateFlow.value.feedItems).apply {
                    replaceAll { feedItem ->
                        if (feedItem.runId == item.runId) feedItem.copy(
                            reactionCounts = reactions,
                            usersReactions = usersReactions
                        ) else feedItem
                    }
                }
                viewModel.uiStateFlow.update { it.copy(feedItems = feedItems) }
            }
        }
    }
}
