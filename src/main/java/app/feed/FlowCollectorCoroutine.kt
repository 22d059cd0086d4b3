package app.feed

import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import app.colorpicker.StateCollector

/** Observes [state] and hands its changes to a [StateCollector] wrapping [action]. */
suspend fun collectStateChanges(state: State<Boolean>, action: () -> Unit) {
    // Kind 0 means the state's value is read back as a Boolean, matching State<Boolean>.
    za.N_2.f(snapshotFlow(StateValueLambda(state, 0))).collect(StateCollector(action))
}
