/*
 * Wraps a callback and a shared MutableState into a no-argument action whose behavior is chosen by
 * an integer variant.
 */
package app.feed

import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

class StateUpdateAction private constructor(
    private val variant: Int,
    private val callback: Function<Unit>,
    private val state: MutableState<Any?>,
) : () -> Unit {
    constructor(
        callback: () -> Unit,
        state: MutableState<Any?>,
        variant: Int,
    ) : this(variant, callback, state)

    constructor(
        callback: (Nothing) -> Unit,
        state: MutableState<Any?>,
        variant: Int,
    ) : this(variant, callback, state)

    override fun invoke() {
        when (variant) {
            0, 1, 2 -> {
                (callback as () -> Unit).invoke()
                // Variants 0 to 2 reset the state to false only after the callback has run.
                state.value = false
            }
            // Variants 3 and up pass the current state value to the callback. Here, a non-null
            // value that is not a Bitmap throws at the cast.
            3 -> {
                (callback as (Bitmap?) -> Unit).invoke(state.value as Bitmap?)
            }
            4 -> {
                (callback as (String?) -> Unit).invoke(state.value as String?)
            }
            else -> {
                (callback as (Any?) -> Unit).invoke(state.value)
            }
        }
    }
}
