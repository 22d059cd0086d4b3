package app.auth

import com.amplifyframework.kotlin.core.Amplify
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update

class DeleteAccountCoroutine(val viewModel: AuthViewModel, continuation: Continuation<Unit>?) : suspend (CoroutineScope) -> Unit {

    /**
     * Deletes the account on the server first, and the Amplify user only after the server reports
     * success.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val owner = viewModel
        // With no current user nothing happens, and the loading flag is never set.
        val user = owner.authStateFlow.value.currentUser ?: return
        owner.authState.update { it.copy(inProgress = true) }
        // A missing API client is treated like an unsuccessful response, so loading is simply
        // cleared.
        val response = owner.settingsRepository?.api?.deleteUser(user.userId)
        // Local state is cleared and the Amplify user is deleted only after the server reports
        // success.
        if (response != null && response.isSuccessful) {
            owner.userPreferences.saveUser(null)
            owner.clearSession(null)
            // The sync timestamp is removed so that a later account does not continue from it.
            owner.userPreferences.preferences().edit().remove("PREF_SYNC_TIMESTAMP").apply()
            Amplify.Auth.deleteUser()
        } else {
            owner.authState.update { it.copy(inProgress = false) }
        }
    }
}
