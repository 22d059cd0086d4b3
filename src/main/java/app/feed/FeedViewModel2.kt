/*
 * Keeps feed screen state in a MutableStateFlow and runs loading and reaction work in coroutines
 * on Dispatchers.IO, each using the shared FeedExceptionHandler. Every call builds a fresh
 * CoroutineScope, so cancelling one returned Job leaves other launched work running.
 */
package app.feed

import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import app.prefs.DistanceFormatter
import app.prefs.UserPreferences
import com.belvotra.control.api.FeedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * ViewModel for the Feed screen.
 * Manages feed state, loading and reactions.
 */
class FeedViewModel2(
    val dataRepository: RunSyncer,
    val userPreferences: UserPreferences,
    val valueFormatter: DistanceFormatter
) : ViewModel() {

    /**
     * Starts with all eight FeedState fields false, null or empty.
     */
    private val uiState = MutableStateFlow(
        FeedState(false, null, emptyList(), emptyList(), null, false, null, null)
    )
    val uiStateFlow = uiState
    val exceptionHandler = FeedExceptionHandler(this)

    fun loadUserData(userId: String, startWithCache: Boolean): Job {
        return CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            refreshRunList(userId, startWithCache)
        }
    }

    fun refreshFeed(shouldRefresh: Boolean): Job {
        return CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            loadFeed(shouldRefresh)
        }
    }

    /**
     * Unlike the loading methods, returns no Job; the reaction runs through ReactionToggleAction
     * with this view model.
     */
    fun reactToItem(reaction: String, feedItem: FeedItem) {
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            ReactionToggleAction(feedItem, reaction, this@FeedViewModel2)()
        }
    }
}
