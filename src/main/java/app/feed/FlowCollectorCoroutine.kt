package app.feed

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.flow.distinctUntilChanged

/** Observes [state] and runs [action] each time it turns true. */
suspend fun collectStateChanges(state: State<Boolean>, action: () -> Unit) {
    // Kind 0 means the state's value is read back as a Boolean, matching State<Boolean>.
    snapshotFlow(StateValueLambda(state, 0)).distinctUntilChanged().collect { if (it == true) action() }
}
