/*
 * Fills an unset offset once, from the anchor of the state's current value.
 */
package swipeable

import androidx.compose.runtime.MutableFloatState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/** One-time helper for setting the offset, constrained to existing anchors. */
class SnapToInitialOffset(
    val draggableState: Ref.ObjectRef<SwipeableState>,
    val offset: MutableFloatState,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(launchScope: CoroutineScope) {
        // Only NaN counts as unset, so later calls leave a set offset alone. If the current value
        // has no anchor, offsetOf gives NaN and the offset stays unset.
        if (offset.floatValue.isNaN()) {
            val state = draggableState.element
                ?: throw UninitializedPropertyAccessException("lateinit property draggableState has not been initialized")
            offset.floatValue = state.anchors().offsetOf(state.currentValueState.value)
        }
    }
}
