/*
 * Sets the current user's full name from the first and last names, saves the user locally and
 * sends it through the repository API, all inside the busy flag. With no current user, it returns
 * at once.
 */
package app.auth

import kotlinx.coroutines.flow.update

internal class UpdateUserRoutine(private val viewModel: AuthViewModel, private val firstName: String, private val lastName: String) {
    suspend operator fun invoke() {
        if (viewModel.authStateFlow.value.currentUser == null) {
            return
        }

        viewModel.authState.update { it.copy(inProgress = true) }

        // Trimming drops the joining space when a part is empty, so "Ann" and "" give "Ann".
        val updatedUser = viewModel.authStateFlow.value.currentUser!!.copy(
            fullName = "$firstName $lastName".trim(),
        )

        // The local save comes before the API call. With no repository, neither runs.
        viewModel.settingsRepository?.let { repository ->
            repository.userPreferences.saveUser(updatedUser)

            repository.api.updateUser(updatedUser.userId, updatedUser)
        }

        viewModel.authState.update { it.copy(inProgress = false) }
    }
}
