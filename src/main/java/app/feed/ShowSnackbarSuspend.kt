/*
 * Wraps a SnackbarHostState and one message as a suspend function taking a CoroutineScope, so
 * invoking it shows that message through the host.
 */
package app.feed

import kotlinx.coroutines.CoroutineScope
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState

class ShowSnackbarSuspend(
    private val snackbarHostState: SnackbarHostState,
    private val message: String
) : suspend (CoroutineScope) -> Unit {

    // Shows the message until it is dismissed.
    override suspend fun invoke(scope: CoroutineScope) {
        snackbarHostState.showSnackbar(message, duration = SnackbarDuration.Indefinite)
    }
}
