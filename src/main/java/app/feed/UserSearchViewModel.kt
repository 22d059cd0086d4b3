/*
 * Backs a screen for user search and follow lists. search debounces queries by cancelling the
 * previous job and waiting 500 ms. loadUserList and loadMore pass the paging of followees or
 * followers to UserListLoader, which reads the tab, uiState and pagination key held here.
 */
package app.feed

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.SortOrder
import app.analytics.ErrorKind as ErrorType
import app.database.RunSyncer
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class UserSearchViewModel(val dataRepository: RunSyncer) : ViewModel()
{
    val uiState = MutableStateFlow(UserListState())
    val uiStateFlow = uiState.asStateFlow()
    /**
     * Chooses which list UserListLoader fetches; with SEARCH, the default, the loader does
     * nothing.
     */
    var tab = FollowType.SEARCH
    private var searchJob: Job? = null
    private val exceptionHandler = SearchErrorHandler(this)
    /**
     * This is remembered so that loadMore can request the next page for the same user.
     */
    private var userId = ""

    fun search(query: String) {
        // Single-character queries are ignored, but an empty query still searches.
        if (query.length == 1) return

        // Cancelling the pending job during its delay means only the last query typed within 500
        // ms reaches the server.
        searchJob?.cancel()
        searchJob = viewModelScope.launch(exceptionHandler) {
            delay(500)

            uiState.update { it.copy(isLoading = true) }

            // An empty query lists users sorted by TOP_FOLLOWED with 100 as the last argument; any
            // other query is sorted by RUNS and passes null.
            val response = if (query.isNotEmpty()) dataRepository.api.searchUsers(query, SortOrder.RUNS.toString(), null)
            else dataRepository.api.searchUsers(query, SortOrder.TOP_FOLLOWED.toString(), 100)
            val body = if (response.isSuccessful) response.body() else null

            body?.let { users -> uiState.update { it.copy(isLoading = false, users = users) } }
                ?: uiState.update { it.copy(isLoading = false, error = ErrorType.GENERIC) }
        }
    }

    fun loadUserList(userId: String, reload: Boolean) {
        this.userId = userId
        // userId is passed to the loader as its query argument.
        viewModelScope.launch(exceptionHandler) { UserListLoader(this@UserSearchViewModel, reload, userId).load() }
    }

    fun loadMore() {
        // A null key means no further page was reported, so nothing is loaded.
        if (uiState.value.paginationKey != null) loadUserList(userId, false)
    }
}
