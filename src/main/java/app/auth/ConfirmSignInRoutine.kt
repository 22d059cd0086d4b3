package app.auth

import android.util.Log
import app.analytics.AuthenticationError
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.flow.update

/**
 * API call to confirm sign in. Once the passcode is provided after sign in call,
 * this call provides the given passcode to verify against. If passcode validation was successful
 * then it continues to restore session, otherwise returns an error.
 */
internal class ConfirmSignInRoutine(private val viewModel: AuthViewModel) {
    suspend operator fun invoke() {
        // Clears any earlier error so a stale message is not shown while the new attempt runs.
        viewModel.authState.update { it.copy(error = null, inProgress = true) }

        try {
            if (!viewModel.amplifyConfigured) {
                viewModel.configureAmplify()
            }

            // Sends the passcode currently held in auth state; it is the value typed after sign in
            // asked for a custom challenge.
            val confirmSignInResult = Amplify.Auth.confirmSignIn(viewModel.authStateFlow.value.passcode)

            Log.i(
                "Authentication",
                "Confirm sign in succeeded: $confirmSignInResult",
            )

            // A result that is not signed in means the passcode was rejected without an exception.
            if (confirmSignInResult.isSignedIn) {
                viewModel.restoreSession()
            } else {
                viewModel.authState.update {
                    it.copy(
                        error = AuthenticationError("Problem with passcode. Not able to sign in."),
                        inProgress = false,
                    )
                }
            }
        } catch (error: Exception) {
            Log.e(
                "Authentication",
                "Failed to confirm signin",
                error,
            )
            // The passcode is cleared on failure so the next attempt starts from an empty entry.
            viewModel.authState.update {
                it.copy(
                    passcode = "",
                    error = AuthenticationError(error.localizedMessage),
                    inProgress = false,
                )
            }
        }
    }
}
