/*
 * Loads one page of the feed, formats each item's run figures for display and publishes the result
 * through uiStateFlow. Previous items and the pagination key are read before state changes, then
 * the loading flags are set, then the API is called for 25 items ordered by publish time. On
 * success the formatted page replaces or extends the list; on failure only the error and flags
 * change.
 */
package app.feed

import app.analytics.ErrorKind
import app.model.FeedSortOrder
import app.prefs.DistanceFormatter
import app.prefs.DistanceResult
import app.prefs.UnitSystem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun FeedViewModel2.loadFeed(refresh: Boolean) {
    // Signal to UI that we're refreshing
    val previousItems = uiStateFlow.value.feedItems
    // A refresh passes a null key so the request starts from the first page.
    val paginationKey = if (refresh) null else uiStateFlow.value.paginationKey

    // Refresh drives the pull indicator and paging drives the progress flag; userId and
    // currentUserId both get the stored user id.
    uiStateFlow.update { feedState ->
        val currentUserId = userPreferences.userId
        feedState.copy(
            isLoadingInitialPosts = refresh,
            showProgress = !refresh,
            userId = currentUserId,
            currentUserId = currentUserId,
        )
    }

    val feedResponse = dataRepository.api.getFeed(FeedSortOrder.PUBLISH_TIME.toString(), paginationKey, 25)
    val feed = feedResponse.body()

    // Both a success status and a non-null body are needed; otherwise the error branch runs.
    if (feedResponse.isSuccessful && feed != null) {
        // A missing list is treated as an empty page.
        var feedItems = feed.feedItems ?: listOf()
        feedItems = feedItems.map { feedItem ->
            val totalSeconds = feedItem.runMetadata?.duration
            val totalMeters = feedItem.runMetadata?.distance

            var formattedCourseDistance: String? = null
            var paceResult: DistanceResult? = null
            val derivedDistance = feedItem.runMetadata?.courseDistance
            // Course distance is in meters: 5000 gives 5.0 km, formatted as "5.0".
            if (derivedDistance != null) {
                val distanceInKm = derivedDistance / 1000.0
                val distanceInYmi = distanceInKm * valueFormatter.milesPerKilometer
                // Any unit system other than IMPERIAL uses kilometers.
                val distanceToUse = if (userPreferences.unitSystem.value != UnitSystem.IMPERIAL) distanceInKm else distanceInYmi
                formattedCourseDistance = String.format("%.1f", distanceToUse)
                // A missing duration counts as 0 seconds for the pace.
                paceResult = valueFormatter.createPace(totalSeconds ?: 0.0, derivedDistance)
            }

            val publishTime = feedItem.formattedPublishTime()
            val startTime = feedItem.formattedStartTime()

            val duration = totalSeconds?.let { DistanceFormatter.formatTime(it, hideZeroValues = true) }

            val finalDistance: String? = totalMeters?.let { valueFormatter.formatDistance(it, units = false) }

            feedItem.copy(
                formattedCourseDistance = formattedCourseDistance,
                formattedPublishTime = publishTime,
                formattedStartTime = startTime,
                formattedDuration = duration,
                formattedDistance = finalDistance,
                formattedCoursePace = paceResult?.let { "${it.formatted}/${it.unit}" }
            )
        }
        if (!refresh) { // append the next page to what is already loaded
            feedItems = previousItems + feedItems
        }

        // Only a successful load clears displayError.
        uiStateFlow.update { feedState ->
            feedState.copy(
                feedItems = feedItems,
                displayError = null,
                isLoadingInitialPosts = false,
                paginationKey = feed.paginationKey,
                showProgress = false,
            )
        }

        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
        }
    } else {
        // Existing items and the pagination key are kept, so a failed page leaves the loaded list
        // visible.
        uiStateFlow.update { feedState ->
            feedState.copy(
                displayError = ErrorKind.GENERIC,
                isLoadingInitialPosts = false,
                showProgress = false,
            )
        }
    }
}
