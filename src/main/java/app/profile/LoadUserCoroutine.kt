/*
 * Loads a user profile into uiState: first it marks the load as in progress along with the current
 * preference values, then it fetches the profile, and then it publishes either the user or a
 * generic error. Each state change is a compare-and-set retry loop on uiState.value, so a change
 * made by another writer in between is re-read, not overwritten.
 */
package app.profile

import com.belvotra.control.api.User
import app.analytics.ErrorKind

internal suspend fun UserProfileViewModel.loadUserCoroutine(userId: String?, forceLoad: Boolean) {
    // Without a repository nothing happens, not even the progress flag.
    val repository = userRepository  ?: return
    val currentUserId = userPreferences.userId
    val isCurrentUser = userId == currentUserId
    // Set UI to inProgress = true
    while (true) { val s = uiState.value; if (uiState.compareAndSet(s, s.copy(editing = forceLoad, isCurrentUser = isCurrentUser, accessToken = userPreferences.getAccessToken(), inProgress = true, cloudSyncEnabled = userPreferences.isCloudSyncEnabled(), cloudSyncLastUpdated = userPreferences.cloudSyncLastUpdated))) break }
    val response =
        repository.fetchUserProfile(
            userId = userId ?: userPreferences.userId ?: "",
            forceRefresh = isCurrentUser
        )
    val user = response.body()

    if (response.isSuccessful && user != null) {
        val userBlockedByAdmin = user.userSettings?.userBlockedByAdmin == true
        if (!userBlockedByAdmin) {
            while (true) { val s = uiState.value; if (uiState.compareAndSet(s, s.copy(editing = forceLoad, user = user, isCurrentUser = user.userId == userPreferences.userId, error = null, inProgress = false))) break }
        }
    } else {
        while (true) { val s = uiState.value; if (uiState.compareAndSet(s, s.copy(error = ErrorKind.GENERIC, inProgress = false))) break }
    }
}
