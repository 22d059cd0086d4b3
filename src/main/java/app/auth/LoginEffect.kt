package app.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import app.analytics.SignalStatus
import com.belvotra.control.authentication.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The start of the login screen (its LaunchedEffect block): [authStartupCoroutine] over the screen's states. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
fun LoginEffect(
    activity: LoginActivity,
    connectivity: State<*>,
    uiState: State<AuthenticationUiState>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    completion: Continuation<*>?,
): suspend CoroutineScope.() -> Unit = {
    authStartupCoroutine(activity, connectivity as State<SignalStatus>, uiState, scope, snackbarHostState)
}
