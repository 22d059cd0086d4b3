package app.feed

import kotlinx.coroutines.CoroutineScope
import u0.A3_2
import u0.K3_2

class ShowSnackbarSuspend(
    private val snackbarHostState: K3_2,
    private val message: String
) : suspend (CoroutineScope) -> Unit {

    // Shows the message until it is dismissed.
    override suspend fun invoke(scope: CoroutineScope) {
        // The indefinite duration keeps the snackbar shown until it is dismissed or this coroutine
        // is cancelled.
        snackbarHostState.b(message, duration = A3_2.Indefinite)
    }
}
