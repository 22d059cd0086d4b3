package app.feed

import app.analytics.ErrorKind
import com.belvotra.control.api.ReactionData
import com.belvotra.control.api.User

data class ClubReactionsUiState(

    val accessToken: String?,
    val showProgress: Boolean,
    val displayError: ErrorKind?,
    val hasSubscription: Boolean,
    val reactionData: List<ReactionData>,
    val currentUserId: String?,
    val publisher: User?,
    val publicDescription: String?,
    val formattedPublishTimestamp: String?,
    val sendingComment: Boolean,
    val commentText: String,
    val displayTextField: Boolean
){
    /**
     * Only reactions with a comment, oldest first; sortedBy is stable, so equal times keep the
     * order of reactionData.
     */
    val commentedReactions: List<ReactionData>
        get() = reactionData.filter { it.comment != null }.sortedBy { it.reactionTimeStamp }
}
