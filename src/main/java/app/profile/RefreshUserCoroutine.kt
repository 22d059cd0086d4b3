/*
 * Refreshes the shown user: if a repository and a userState user exist, it sets inProgress, calls
 * getUser, then clears followeeStatus and inProgress.
 */
package app.profile

internal suspend fun UserProfileViewModel.refreshUserCoroutine() {
    val repository = userRepository ?: return
    if (userState.value.user == null) return
    // Set UI to inProgress = true
    while (true) { val s = uiState.value; if (uiState.compareAndSet(s, s.copy(inProgress = true))) break }
    repository.api.getUser(userState.value.user!!.userId)
    // Update UI
    while (true) { val s = uiState.value; if (uiState.compareAndSet(s, s.copy(user = s.user?.copy(followeeStatus = null), inProgress = false))) break }
}
