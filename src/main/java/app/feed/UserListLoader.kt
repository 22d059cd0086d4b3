/*
 * Fetches followees or followers into the shared state of a UserSearchViewModel. A reload replaces
 * the list; otherwise the next page is fetched with the stored pagination key and appended. Any
 * other tab is ignored.
 */
package app.feed

import app.analytics.ErrorKind as ErrorType
import kotlinx.coroutines.flow.update

class UserListLoader(val viewModel: UserSearchViewModel, val reload: Boolean, val query: String) {

    suspend fun load() {
        val tab = viewModel.tab
        if (tab != FollowType.FOLLOWEES && tab != FollowType.FOLLOWERS) return

        val dataRepository = viewModel.dataRepository
        val uiState = viewModel.uiState

        // A reload clears the shown list at once; otherwise the current list is kept so it can be
        // extended.
        val cachedList = if (reload) listOf() else uiState.value.users
        // A reload starts again from the first page; otherwise the request continues from the last
        // page received. The key is read before the state update.
        val paginationKey = if (reload) null else uiState.value.paginationKey

        // isLoading marks a full reload and isLoadingMore a next-page fetch, so exactly one of
        // them is set.
        uiState.update { it.copy(isLoading = reload, users = cachedList, isLoadingMore = !reload) }

        val data = if (tab == FollowType.FOLLOWEES) {
            dataRepository.api.getFollowing(query, paginationKey, 1000)
        } else {
            dataRepository.api.getFollowers(query, paginationKey, 1000)
        }

        val body = if (data.isSuccessful) data.body() else null
        body?.let { response ->
            var result = response.users ?: listOf()
            // When appending, 3 users already shown plus 2 received gives 5, kept in that order.
            if (!reload) result = cachedList + result

            // The new key replaces the old one, and loadMore fetches again only while it is
            // non-null.
            uiState.update { it.copy(isLoading = false, users = result, paginationKey = response.paginationKey, isLoadingMore = false) }

        } ?: run {
            // On failure the cached list stays visible and a GENERIC error is set.
            uiState.update { it.copy(isLoading = false, error = ErrorType.GENERIC, isLoadingMore = false) }
        }
    }
}
