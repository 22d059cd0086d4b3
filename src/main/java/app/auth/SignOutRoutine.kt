package app.auth

import android.util.Log
import app.analytics.AuthenticationError
import com.amplifyframework.auth.cognito.result.AWSCognitoAuthSignOutResult
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.flow.update

internal class SignOutRoutine(private val viewModel: AuthViewModel) {
    /**
     * It calls sign out and results are processed when it is complete.
     */
    suspend operator fun invoke() {
        viewModel.authState.update { it.copy(inProgress = true) }

        // The when covers the three sign out result types; any other result leaves inProgress set
        // to true.
        when (val signOutResult = Amplify.Auth.signOut()) {
            is AWSCognitoAuthSignOutResult.CompleteSignOut -> {
                // Sign Out completed fully and without errors.
                Log.i("Authentication", "Signed out successfully")
                // A null error means the session is cleared with no message shown.
                viewModel.clearSession(null)
            }
            is AWSCognitoAuthSignOutResult.PartialSignOut -> {
                // Sign Out completed with some errors. User is signed out of the device.
                viewModel.clearSession(AuthenticationError("An error happened during signing out."))
            }
            is AWSCognitoAuthSignOutResult.FailedSignOut -> {
                // Sign Out failed with an exception, leaving the user signed in.
                Log.e("Authentication", "Sign out Failed", signOutResult.exception)
                // The session is kept here because the user is still signed in.
                viewModel.authState.update {
                    it.copy(
                        error = AuthenticationError(signOutResult.exception.localizedMessage),
                        inProgress = false,
                    )
                }
            }
        }
    }
}
