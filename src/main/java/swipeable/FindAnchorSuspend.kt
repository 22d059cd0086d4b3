/*
 * Reads the owner's current offset and the target's anchor offset, then hands both, with
 * threshold, a spec and a callback, to S.r0.a. The branch field picks the types: 0 uses
 * AnchorsState, MapDraggableAnchors and SwipeableState, and any other value uses the v0 and q4
 * types. Both paths run the same steps.
 */
package swipeable

import S.F0_2
import androidx.compose.runtime.MutableFloatState
import app.details.FindAnchorCallback
import kotlin.jvm.internal.Ref
import u0.N0_2

class FindAnchorSuspend(
    val owner: Any?,
    val threshold: Float,
    val branch: Int,
) : suspend (Any?, Any?, Any?) -> Unit {

    override suspend fun invoke(
        scope: Any?,
        anchors: Any?,
        latestTarget: Any?,
    ) {
        when (branch) {
            0 -> {
                val dragScope = scope as AnchorsState
                val targetOffset = (anchors as MapDraggableAnchors).offsetOf(latestTarget)
                // A target with no anchor gives NaN, and then nothing is called.
                if (!targetOffset.isNaN()) {
                    val previous = Ref.FloatRef()
                    val state = owner as SwipeableState
                    // An unset offset counts as 0, so a state that was never placed starts from 0
                    // toward targetOffset.
                    val startOffset = if (state.offsetState.floatValue.isNaN()) 0f else state.offsetState.floatValue
                    previous.element = startOffset
                    val currentBounds = state.animationSpec
                    // The callback gets the FloatRef already holding startOffset, so it starts
                    // from the same value passed as the first argument.
                    val callback = FindAnchorCallback(dragScope, 10, previous)
                    S.r0.a(startOffset, targetOffset, threshold, currentBounds, callback)
                }
            }

            else -> {
                val dragScope = scope as v0.s_2
                val targetOffset = (anchors as v0.C_2).c(latestTarget)
                if (!targetOffset.isNaN()) {
                    val previous = Ref.FloatRef()
                    val state = owner as q4.q_2
                    val startOffset = if ((state.j as MutableFloatState).floatValue.isNaN()) {
                        0f
                    } else {
                        (state.j as MutableFloatState).floatValue
                    }
                    previous.element = startOffset
                    val callback = N0_2(dragScope, previous, 1)
                    S.r0.a(startOffset, targetOffset, threshold, state.c as F0_2, callback)
                }
            }
        }
    }
}
