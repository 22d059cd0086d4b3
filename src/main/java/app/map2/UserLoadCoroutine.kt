package app.map2

import android.graphics.Bitmap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.Continuation

/**
 * Loads a run and its user into the map view state. The signed-in user's own run is read from the
 * device; another user's run is downloaded first, then that user is fetched.
 */
class UserLoadCoroutine(
    @JvmField val userId: String?,
    @JvmField val owner: RunDetailViewModel,
    @JvmField val sourceId: String,
    @JvmField val avatar: Bitmap?,
    continuation: Continuation<Unit>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val uiState = owner.uiState
        val preferences = owner.userPreferences
        // Loading the current user takes a different path: it publishes the stored user, starts
        // the run load on a separate scope and returns without fetching.
        if (userId == null || userId == preferences.userId) {
            uiState.update { it.copy(user = preferences.currentUser()) }
            CoroutineScope(Dispatchers.IO).launch(owner.errorHandler) {
                RunPointSimplifier(owner, sourceId, false).invoke()
            }
            return
        }
        // Another user's run: the thumbnail and read-only mode are set before the run load, so the
        // screen can show them while it loads.
        uiState.update { it.copy(thumbnail = avatar, readOnlyMode = true) }
        owner.loadRun(sourceId, userId)
        val user = owner.repository.fetchUserProfile(userId, false).body()
        uiState.update {
            it.copy(
                user = user,
                isLoading = false,
                needsToShowAlleNorBanner = !owner.iapManager.uiStateFlow.value.hasActiveEntitlement(),
            )
        }
    }
}
