package callbacks

import app.auth.AuthFlowType
import app.auth.AuthViewModel
import app.auth.AuthenticationUiState

/** Submits the credentials form (kind 11): a sign-up or a sign-in, as the form's flow says. */
class ErrorHandlerLambda(
    private val uiState: AuthenticationUiState,
    private val kind: Int,
    private val viewModel: AuthViewModel,
) : () -> Unit {
    override fun invoke() {
        // Every flow type other than SIGNUP leads to sign-in.
        if (uiState.type == AuthFlowType.SIGNUP) viewModel.launchSignUp() else viewModel.launchSignIn()
    }
}
