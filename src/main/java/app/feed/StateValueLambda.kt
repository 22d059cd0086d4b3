package app.feed

import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset

/** Reads the current value of [state] as the type selected by [kind]. */
class StateValueLambda(private val state: State<*>, private val kind: Int) : () -> Any {
    /**
     * Kind 0 reads a Boolean, 1 an Offset, anything else a Float; a mismatched state type throws
     * ClassCastException.
     */
    override fun invoke(): Any = when (kind) {
        0 -> state.value as Boolean
        1 -> state.value as Offset
        else -> state.value as Float
    }
}
