/*
 * Unfollows the profile's user through the repository API and reports the result through uiState.
 * A failed or absent response sets a generic error. Success shows a snackbar naming the user and
 * passes the id to setFollowState.
 */
package app.profile

import androidx.compose.material3.SnackbarHostState
import app.analytics.ErrorKind
import com.belvotra.control.R
import kotlinx.coroutines.flow.update

/**
 * Represents the action of unfollowing a user.
 */
class UnfollowUserAction(private val viewModel: UserProfileViewModel, private val messenger: SnackbarHostState) {

    /**
     * Unfollows the user.
     */
    suspend operator fun invoke() {
        // Without a loaded profile user nothing is sent and inProgress stays unchanged.
        val userId = viewModel.userState.value.user?.userId ?: return

        viewModel.uiState.update {
            it.copy(inProgress = true)
        }

        // A null repository or api makes response null, which counts as a failure below.
        val response = viewModel.userRepository?.api?.unfollowUser(viewModel.userPreferences.userId!!, userId)

        if (response?.raw()?.isSuccessful != true) {
            viewModel.uiState.update {
                it.copy(inProgress = false, error = ErrorKind.GENERIC)
            }
            return
        }
        // The name is read again from userState, falling back to the user_text string when
        // fullName is null.
        val name = viewModel.userState.value.user?.fullName ?: viewModel.context.resources.getString(R.string.user_text)
        val text = viewModel.context.resources.getString(R.string.user_unfollow_text, name)
        messenger.showSnackbar(text)
        viewModel.setFollowState(userId, false)
    }
}
