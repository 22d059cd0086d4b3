/*
 * Holds the state of a run's reactions screen in one state flow and changes it from coroutines
 * that call the run syncer's API. Each public method either copies the current state with a few
 * fields changed or launches work on the IO dispatcher in a new scope, with errorHandler added to
 * every launch. loadPostDetails fills the reactions, the author's profile and the publish details,
 * removeReaction edits the list only after the server accepts the delete, and updateComment and
 * clearError change local state only.
 */
package app.feed

import androidx.lifecycle.ViewModel
import app.billing.PaywallPresenter
import app.database.RunSyncer
import app.prefs.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ClubPostsViewModel(
    val dataRepository: RunSyncer,
    val userPreferences: UserPreferences,
    val iapManager: PaywallPresenter,
) : ViewModel() {

    /**
     * The mutable source of the screen state, exposed read-only through uiState; it starts with no
     * token, no publisher, no reactions and an empty comment.
     */
    val state = MutableStateFlow(
        ClubReactionsUiState(
            accessToken = null,
            hasSubscription = false,
            publisher = null,
            showProgress = false,
            reactionData = emptyList(),
            currentUserId = null,
            displayError = null,
            publicDescription = null,
            formattedPublishTimestamp = null,
            displayTextField = false,
            commentText = "",
            sendingComment = false
        )
    )

    val uiState: StateFlow<ClubReactionsUiState> = state.asStateFlow()

    /**
     * Built with this view model and added to the context of every launch below, so each coroutine
     * here runs with it.
     */
    private val errorHandler = ErrorHandler(this)

    fun postComment(runId: String, text: String) {
        // The work runs on the IO dispatcher and this call returns at once.
        CoroutineScope(Dispatchers.IO).launch(errorHandler) { submitComment(runId, text) }
    }

    fun clearError() {
        state.update { it.copy(displayError = null) }
    }

    /**
     * forceReload also sets displayTextField at the start, and nothing later in this method resets
     * it.
     */
    fun loadPostDetails(userId: String, runId: String, forceReload: Boolean) {
        CoroutineScope(Dispatchers.IO).launch(errorHandler) {
            state.update {
                it.copy(
                    showProgress = true,
                    displayTextField = forceReload
                )
            }

            val reactionResponse = dataRepository.api.getRunReactions(userId, runId)
            // True when the profile being loaded belongs to the signed-in user; fetchUserProfile
            // gets it as its second argument.
            val currentId = userPreferences.userId == userId

            val userOrError = dataRepository.fetchUserProfile(userId, currentId)
            val currentUser = userOrError.body()

            // timestamp starts from the stored description and publicText from the stored
            // formatted publish time, so a reload keeps them and they are written back to the same
            // fields below.
            var timestamp = state.value.publicDescription
            var publicText = state.value.formattedPublishTimestamp

            // The feed item is only fetched when the publish time is not known yet
            if (publicText == null) {
                val feedItemOrError =
                    dataRepository.api.getRun(userId, runId)
                val item = feedItemOrError.body()
                // A missing body leaves both values unchanged, so the publish details can stay
                // null.
                if (item != null) {
                    timestamp = item.publicDescription
                    publicText = item.formattedPublishTime()
                }
            }

            val reactionBody = reactionResponse.body()
            // All three checks must pass to fill the screen; if the reactions call fails or the
            // profile body is null, only the progress flag is cleared and the earlier reactions
            // and publisher stay shown.
            if (reactionResponse.isSuccessful && reactionBody != null && currentUser != null) {
                state.update {
                    it.copy(
                        accessToken = userPreferences.getAccessToken(),
                        showProgress = false,
                        reactionData = reactionBody.reactions,
                        currentUserId = userPreferences.userId,
                        publisher = currentUser,
                        publicDescription = timestamp,
                        formattedPublishTimestamp = publicText
                    )
                }
            } else {
                state.update { it.copy(showProgress = false) }
            }
        }
    }

    fun removeReaction(reactionId: String, runId: String) {
        CoroutineScope(Dispatchers.IO).launch(errorHandler) {
            val userId = userPreferences.userId
            val httpResp = dataRepository.api.deleteReaction(userId, runId, reactionId)
            // A failed delete leaves the list as it is, and an unknown reactionId also leaves the
            // state untouched.
            if (httpResp.isSuccessful) {
                val foundReaction =
                    state.value.reactionData.find { it.reactionId == reactionId }

                if (foundReaction != null) {
                    val freshList = state.value.reactionData.toMutableList()
                    // remove drops the first element equal to the found reaction, so the list
                    // shrinks by exactly one.
                    freshList.remove(foundReaction)
                    state.update {
                        it.copy(reactionData = freshList)
                    }
                }
            }
        }
    }

    /**
     * Only the local text changes; nothing is sent to the server here.
     */
    fun updateComment(comment: String) {
        state.update {
            it.copy(commentText = comment)
        }
    }
}
