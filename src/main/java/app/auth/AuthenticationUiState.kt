/*
 * An immutable snapshot of the login flow state. authStartupCoroutine fetches the session only
 * when status equals AUTHENTICATED, and any change needs copy().
 */
package app.auth

import app.analytics.AuthState
import app.analytics.AuthenticationError
import com.belvotra.control.api.User

data class AuthenticationUiState(
    val status: AuthState,
    val accessToken: String?,
    val type: AuthFlowType?,
    val birthYearConfirmed: Boolean,
    val username: String,
    val passcode: String,
    val currentUser: User?,
    val error: AuthenticationError?,
    val inProgress: Boolean,
)
