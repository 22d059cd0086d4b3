/*
 * At login startup, this fetches the auth session only when the network is available and the user
 * is already authenticated. It then collects the connectivity status flow for the activity's
 * lifetime, so a connection-error snackbar follows each non-Available status.
 */
package app.auth

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.State
import androidx.lifecycle.lifecycleScope
import app.analytics.AuthState
import app.analytics.SignalStatus
import com.belvotra.control.authentication.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

suspend fun authStartupCoroutine(
    activity: LoginActivity,
    connectivityState: State<SignalStatus>,
    authState: State<AuthenticationUiState>,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState
) {
    // Both states are read once here, so later changes never re-trigger the fetch.
    if (connectivityState.value == SignalStatus.Available
        && authState.value.status == AuthState.AUTHENTICATED
    ) {
        activity.viewModel.fetchAuthSession()
    }
    activity.connectivityObserver
        .status
        .onEach(connectionErrorCollector(coroutineScope, activity, snackbarHostState))
        .launchIn(activity.lifecycleScope)
}
