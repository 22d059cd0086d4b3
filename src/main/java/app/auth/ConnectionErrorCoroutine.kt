/*
 * Shows connectivity problems to the user. connectionErrorCollector filters out Available and
 * launches connectionErrorCoroutine, which resolves the localized message and displays it as a
 * snackbar.
 */
package app.auth

import androidx.compose.material3.SnackbarHostState
import app.analytics.SignalStatus
import com.belvotra.control.R
import com.belvotra.control.authentication.LoginActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

suspend fun connectionErrorCoroutine(
    activity: LoginActivity,
    snackbarHostState: SnackbarHostState
) {
    val message = activity.applicationContext.resources.getString(R.string.connection_error_title)
    // Suspends until the snackbar is dismissed; any snackbars shown meanwhile wait in
    // SnackbarHostState's queue.
    snackbarHostState.showSnackbar(message)
}

/** Each network status other than Available shows the connection error. */
fun connectionErrorCollector(
    coroutineScope: CoroutineScope,
    activity: LoginActivity,
    snackbarHostState: SnackbarHostState
): suspend (SignalStatus) -> Unit = { status ->
    if (status != SignalStatus.Available) {
        // Launching separately keeps the flow's onEach from suspending on the snackbar, so status
        // collection continues.
        coroutineScope.launch { connectionErrorCoroutine(activity, snackbarHostState) }
    }
}
