/*
 * Turns off both privacy flags of the current user, saves the changed user in local preferences
 * and then sends it through the repository API. The busy flag wraps the work. With no current
 * user, the routine returns before touching any state.
 */
package app.auth

import com.belvotra.control.api.UserSettings
import kotlinx.coroutines.flow.update

internal class UpdateSettingsRoutine(private val viewModel: AuthViewModel) {
    suspend operator fun invoke() {
        if (viewModel.authStateFlow.value.currentUser == null) {
            return
        }

        viewModel.authState.update { it.copy(inProgress = true) }

        // The whole UserSettings object is replaced, so no other setting carries over. The null
        // check above covers this !!.
        val updatedUser = viewModel.authStateFlow.value.currentUser!!.copy(
            userSettings = UserSettings(followRequiresApproval = false, profileIsHidden = false),
        )

        // With no repository, only the busy flag toggles and nothing is saved.
        viewModel.settingsRepository?.let { repository ->
            repository.userPreferences.saveUser(updatedUser)

            repository.api.updateUser(updatedUser.userId, updatedUser)
        }

        viewModel.authState.update { it.copy(inProgress = false) }
    }
}
