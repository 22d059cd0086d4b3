/*
 * Toggles the user's reaction of one name on a feed item. If the item already carries it, the
 * matching entry's removal is launched on a new IO coroutine with the view model's
 * exceptionHandler, and invoke returns without waiting for it. Otherwise the reaction is sent with
 * putReaction. On a successful response with a body, the item's counts and own reactions are
 * rebuilt and written back into the view model's feed list.
 */
package app.feed

import com.belvotra.control.api.FeedItem
import com.belvotra.control.api.ReactionCount
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ReactionToggleAction(
    private val item: FeedItem,
    private val reactionName: String,
    private val viewModel: FeedViewModel2,
){
    suspend operator fun invoke() {
        if(item.hasUsersReaction(reactionName)){
            // If usersReactions is null or no entry in it has this name, nothing is launched.
            item.usersReactions?.firstOrNull { it.reaction == reactionName }?.let {
                CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) {
                    RemoveReactionAction(item, viewModel, it.reactionId).invoke()
                }
            }
        }
        else {
            val response = viewModel.dataRepository.api.putReaction(item.userId, item.runId, reactionName)
            // A failed response or a null body leaves the UI state unchanged.
            if (response.isSuccessful) {
                response.body()?.let { reactionData ->
                    val reactions = ArrayList(item.reactionCounts).apply {
                        // An existing count entry for this reaction is incremented; the first
                        // reaction of its kind gets a count of one.
                        replaceAll { reactionCountData ->
                            if (reactionCountData.reaction == reactionName) reactionCountData.copy(
                                reactionCount = reactionCountData.reactionCount + 1
                            ) else reactionCountData
                        }
                        // Example: with counts like:2, fire:1 and reactionName "clap", replaceAll
                        // changes nothing, so clap:1 is appended here.
                        if (none { it.reaction == reactionName }) add(ReactionCount(reactionName, 1))
                    }
                    // A null usersReactions is treated as an empty list before the server's
                    // returned reaction is added.
                    val usersReactions = ArrayList(item.usersReactions ?: emptyList()).apply {
                        add(reactionData)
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
}
