package app.feed

import com.belvotra.control.api.ReactionCount
import com.belvotra.control.api.ReactionData
import java.util.function.UnaryOperator

/** The `UnaryOperator<ReactionCount>` passed to `replaceAll`: with [kind] 0 it adds one to the count
 * of the reaction named by [target], otherwise it removes one from the count of the [ReactionData]
 * given as [target]. */
class ReactionCountUpdater(
    private val kind: Int,
    private val target: Any,
) : UnaryOperator<ReactionCount> {
    override fun apply(reactionCount: ReactionCount): ReactionCount =
            when (kind) {
                // Kind 0 expects target to be a String naming the reaction; any other kind expects
                // a ReactionData, else the cast throws.
                0 -> {
                    val reaction = target as String
                    if (reactionCount.reaction == reaction) {
                        // Only the matching reaction gets a new count; every other entry is
                        // returned unchanged.
                        ReactionCount(reaction = reaction, reactionCount = reactionCount.reactionCount + 1)
                    } else {
                        reactionCount
                    }
                }
                else -> {
                    val reactionData = target as ReactionData
                    if (reactionCount.reaction == reactionData.reaction) {
                        // The count is not clamped and can go below zero if no matching reaction
                        // had been counted.
                        ReactionCount(reaction = reactionCount.reaction, reactionCount = reactionCount.reactionCount - 1)
                    } else {
                        reactionCount
                    }
                }
            }
}
