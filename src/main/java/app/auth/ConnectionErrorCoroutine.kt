package app.auth

import androidx.compose.material3.SnackbarHostState
import com.belvotra.control.R
import com.belvotra.control.authentication.LoginActivity

suspend fun connectionErrorCoroutine(
    activity: LoginActivity,
    snackbarHostState: SnackbarHostState
) {
    // Resolved through the application context so the message does not depend on the activity's
    // configuration.
    val message = activity.applicationContext.resources.getString(R.string.connection_error_title)
    // Suspends until the snackbar is dismissed or times out.
    snackbarHostState.showSnackbar(message)
}
