/*
 * Starts a passwordless sign-in for the username held in the auth state and routes on the step
 * Amplify returns. A DONE step hands off to restoreSession. A custom-challenge step switches the
 * status to WAITING_FOR_PASSCODE and clears the busy flag. Any other step or a thrown exception
 * stores an AuthenticationError and clears the busy flag. Amplify is configured lazily, before the
 * first Auth call that needs it.
 */
package app.auth

import android.util.Log
import app.analytics.AuthState
import app.analytics.AuthenticationError
import com.amplifyframework.auth.cognito.options.AWSCognitoAuthSignInOptions
import com.amplifyframework.auth.cognito.options.AuthFlowType
import com.amplifyframework.auth.exceptions.InvalidStateException
import com.amplifyframework.auth.result.step.AuthSignInStep
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.flow.update

/**
 * User tries to sign in with username but not specifying password, using the custom auth flow.
 * When a custom challenge is needed, the state waits for a passcode, which is then verified by
 * [ConfirmSignInRoutine].
 */
internal class SignInRoutine(private val viewModel: AuthViewModel) {
    suspend operator fun invoke() {
        // The busy flag is raised before the try, so every branch below has to lower it. Only the
        // DONE branch leaves that to restoreSession.
        viewModel.authState.update { it.copy(inProgress = true) }

        // The custom flow without SRP is what lets the signIn call below pass a null password.
        val options =
            AWSCognitoAuthSignInOptions.builder()
                .authFlowType(AuthFlowType.CUSTOM_AUTH_WITHOUT_SRP)
                .build()

        try {
            // Amplify has to be configured before any Amplify.Auth call, so this runs inside the
            // try and a configuration failure is reported like a sign-in failure.
            if (!viewModel.amplifyConfigured) {
                viewModel.configureAmplify()
            }

            // The username is read from the flow's current value when this call runs, not when the
            // routine was built.
            val result = Amplify.Auth.signIn(viewModel.authStateFlow.value.username, null, options)
            when (result.nextStep.signInStep) {
                AuthSignInStep.DONE -> {
                    Log.i("Authentication", "Sign in succeeded")
                    viewModel.restoreSession()
                }
                // Only the status and the busy flag change here, so any earlier error stays in the
                // state.
                AuthSignInStep.CONFIRM_SIGN_IN_WITH_CUSTOM_CHALLENGE -> {
                    Log.i(
                        "Authentication",
                        "Sign in not complete, passcode is needed",
                    )
                    viewModel.authState.update {
                        it.copy(
                            status = AuthState.WAITING_FOR_PASSCODE,
                            inProgress = false,
                        )
                    }
                }
                else -> {
                    Log.e("Authentication", "Unexpected result from Sign in call ${result.nextStep}")
                    viewModel.authState.update {
                        it.copy(
                            error = AuthenticationError("Unexpected error happened. Not able to sign in."),
                            inProgress = false,
                        )
                    }
                }
            }
        } catch (e: Exception) {
            Log.e("Authentication", "Sign in failed", e)
            // An InvalidStateException also starts the sign-out check. The error is then recorded
            // the same way as for every other failure.
            if (e is InvalidStateException) {
                viewModel.launchSignOutCheck()
            }
            viewModel.authState.update {
                it.copy(
                    error = AuthenticationError(e.localizedMessage),
                    inProgress = false,
                )
            }
        }
    }
}
