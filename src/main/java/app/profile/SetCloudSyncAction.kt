/*
 * Stores the cloud sync flag under PREF_CLOUD_SYNC, mirrors it into uiState, and starts a
 * repository sync only when enabling. apply() writes asynchronously.
 */
package app.profile

import kotlinx.coroutines.flow.update

class SetCloudSyncAction(private val viewModel: UserProfileViewModel, private val enabled: Boolean) {

    suspend operator fun invoke() {
        viewModel.userPreferences.preferences().edit().putBoolean("PREF_CLOUD_SYNC", enabled).apply()
        viewModel.uiState.update {
            it.copy(cloudSyncEnabled = enabled)
        }
        if (enabled) {
            viewModel.userRepository?.sync()
        }
    }
}
