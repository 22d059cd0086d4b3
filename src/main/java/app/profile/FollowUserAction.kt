/*
 * Follows the profile's user through the repository API, using the signed-in user's stored data as
 * a precondition and uiState as the only output channel. A missing full name or a hidden own
 * profile ends the action with an error before any request is made. Otherwise inProgress is set,
 * the request runs, and a failure sets a generic error. On success a snackbar names the user and
 * setFollowState receives the user's id.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import app.analytics.ErrorKind
import com.belvotra.control.R
import kotlinx.coroutines.flow.update

/**
 * Represents the action of following a user.
 */
class FollowUserAction(private val viewModel: UserProfileViewModel, private val messenger: SnackbarHostState) {

    /**
     * Follows a user.
     */
    suspend operator fun invoke() {
        val user = viewModel.userState.value.user ?: return
        val userPreferences = viewModel.userPreferences
        val currentUser = userPreferences.currentUser()

        // isNullOrEmpty is true on a null receiver, so having no current user also ends here with
        // MISSING_NAME.
        if (currentUser?.fullName.isNullOrEmpty()) {
            viewModel.uiState.update { it.copy(error = ErrorKind.MISSING_NAME) }
            return
        }

        if (currentUser?.userSettings?.profileIsHidden == true) {
            viewModel.uiState.update { it.copy(error = ErrorKind.PROFILE_HIDDEN) }
            return
        }

        viewModel.uiState.update {
            it.copy(inProgress = true)
        }
        // A null repository or api leaves response null, which the check below treats as a
        // failure; the !! throws if preferences hold no signed-in id.
        val response = viewModel.userRepository?.api?.followUser(viewModel.userPreferences.userId!!, user.userId)

        if (response?.raw()?.isSuccessful != true) {
            viewModel.uiState.update {
                it.copy(inProgress = false, error = ErrorKind.GENERIC)
            }
            return
        }

        val name = viewModel.userState.value.user?.fullName
            ?: viewModel.context.resources.getString(R.string.user_text)

        val text = viewModel.context.resources.getString(R.string.followingUser, name)

        messenger.showSnackbar(text)
        viewModel.setFollowState(user.userId, false)
    }
}
