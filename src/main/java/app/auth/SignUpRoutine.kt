/*
 * Registers the entered username with Amplify, attaching it as the email attribute and adding the
 * stored preferred username. The next sign-up step decides what follows. A confirmation step
 * switches the status to WAITING_FOR_PASSCODE. A DONE step calls launchSignIn right away. Any
 * other step makes no state change. Exceptions, including a failed Amplify configuration, store an
 * AuthenticationError and clear the busy flag.
 */
package app.auth

import android.util.Log
import app.analytics.AuthState
import app.analytics.AuthenticationError
import app.common.support.CursorQueries
import com.amplifyframework.auth.AuthUserAttributeKey
import com.amplifyframework.auth.options.AuthSignUpOptions
import com.amplifyframework.auth.result.step.AuthSignUpStep
import com.amplifyframework.kotlin.core.Amplify
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import java.util.UUID

internal class SignUpRoutine(private val viewModel: AuthViewModel, private val scope: CoroutineScope) {
    /**
     * Signs the user up with the entered email address. A sign up failure is reported as an error.
     * The password is passed as a randomly generated UUID.
     */
    suspend operator fun invoke() {
        // The busy flag is raised here and lowered only in the confirmation and failure paths.
        viewModel.authState.update { it.copy(inProgress = true) }

        // The username serves both as the login name and as the email attribute, so it must be a
        // valid address.
        val options =
            AuthSignUpOptions.builder()
                .userAttribute(AuthUserAttributeKey.email(), viewModel.authStateFlow.value.username)
                .userAttribute(AuthUserAttributeKey.preferredUsername(), viewModel.userPreferences.preferredUsername)
                .build()

        try {
            if (!viewModel.amplifyConfigured) {
                viewModel.configureAmplify()
            }

            val result =
                Amplify.Auth.signUp(
                    viewModel.authStateFlow.value.username,
                    UUID.randomUUID().toString(),
                    options,
                )
            Log.i("Authentication", "Result: $result")
            when (result.nextStep.signUpStep) {
                AuthSignUpStep.CONFIRM_SIGN_UP_STEP -> {
                    CursorQueries.log(scope, "Signup needs passcode confirmation")
                    viewModel.authState.update {
                        it.copy(
                            status = AuthState.WAITING_FOR_PASSCODE,
                            inProgress = false,
                        )
                    }
                }
                // No confirmation required, so sign in follows at once.
                AuthSignUpStep.DONE -> {
                    CursorQueries.log(scope, "Signup is done. Signing in...")
                    // The busy flag stays set, and the sign-in launched here takes over the state.
                    viewModel.launchSignIn()
                }
                else -> {}
            }
        } catch (e: Exception) {
            Log.e("Authentication", "Sign up failed", e)

            viewModel.authState.update {
                it.copy(
                    error = AuthenticationError(e.localizedMessage),
                    inProgress = false,
                )
            }
        }
    }
}
