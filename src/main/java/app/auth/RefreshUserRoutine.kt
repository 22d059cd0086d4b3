/*
 * Asks the settings repository to sync; does nothing when it is null.
 */
package app.auth

internal class RefreshUserRoutine(private val viewModel: AuthViewModel) {
    suspend operator fun invoke() {
        viewModel.settingsRepository?.sync()
    }
}
