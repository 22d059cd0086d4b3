/*
 * Loads one page of the run list with the given id into the shared feed state, using the same
 * pagination key and loading flags as loadFeed but without formatting the items. On success the
 * page replaces or extends the list; on failure only the error and flags change.
 */
package app.feed

import app.analytics.ErrorKind
import kotlinx.coroutines.flow.update

suspend fun FeedViewModel2.refreshRunList(runListId: String, refresh: Boolean) {
    // Signal to UI that we're refreshing
    val previousRuns = uiStateFlow.value.feedItems
    val paginationKey = if (refresh) null else uiStateFlow.value.paginationKey

    // Here userId is the run list id, while currentUserId stays the stored user.
    uiStateFlow.update { feedState ->
        feedState.copy(
            isLoadingInitialPosts = refresh,
            showProgress = !refresh,
            userId = runListId,
            currentUserId = userPreferences.userId,
        )
    }

    val runListResponse = dataRepository.api.getRuns(runListId, paginationKey, 25)
    val runList = runListResponse.body()

    if (runListResponse.isSuccessful && runList != null) {
        var feedItems = runList.runs ?: listOf()

        if (!refresh) { // append the next page to what is already loaded
            feedItems = previousRuns + feedItems
        }
        // Unlike loadFeed, success does not reset displayError, so an earlier error stays set.
        uiStateFlow.update { feedState ->
            feedState.copy(
                feedItems = feedItems,
                isLoadingInitialPosts = false,
                paginationKey = runList.paginationKey,
                showProgress = false,
            )
        }
    } else {
        uiStateFlow.update { feedState ->
            feedState.copy(
                displayError = ErrorKind.GENERIC,
                isLoadingInitialPosts = false,
                showProgress = false,
            )
        }
    }
}
