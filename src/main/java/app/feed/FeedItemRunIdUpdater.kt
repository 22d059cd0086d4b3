package app.feed

import com.belvotra.control.api.FeedItem
import com.belvotra.control.api.ReactionCount
import com.belvotra.control.api.ReactionData
import java.util.ArrayList
import java.util.function.UnaryOperator

/** The `UnaryOperator<FeedItem>` passed to `replaceAll`: swaps in the captured
 * [runs] and [updatedRuns] for the feed item whose run id matches [item]. */
class FeedItemRunIdUpdater(
    private val item: FeedItem,
    private val runs: ArrayList<*>,
    private val updatedRuns: ArrayList<*>,
    private val kind: Int,
) : UnaryOperator<FeedItem> {
    override fun apply(feedItem: FeedItem): FeedItem =
            if (feedItem.runId == item.runId) {
                // The lists are put in as given, so later changes to them show through in the
                // copied item.
                feedItem.copy(reactionCounts = runs as List<ReactionCount>, usersReactions = updatedRuns as List<ReactionData>)
            } else {
                feedItem
            }
}
