package app.share.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.IntOffset
import app.share.feed.FeedSupportUtils
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * Two callbacks in one class: [mode] 0 computes a horizontal offset,
 * any other mode stores a scaled size in [offsetState].
 */
@Suppress("UNCHECKED_CAST")
class OffsetDragLambda(
    @JvmField val scale: Float,
    @JvmField val offsetState: MutableState<Any?>,
    @JvmField val mode: Int
) : Lambda<Any>(1), Function1<Any?, Any> {
    override fun invoke(value: Any?): Any {
        when (mode) {
            0 -> {
                // Offset moves left by 12 scaled pixels, e.g. start 100 with scale 2 gives x = 76.
                val current = FeedSupportUtils.readStart(offsetState as MutableState<Float>).roundToInt()
                return IntOffset(current - (12 * scale).toInt(), 0)
            }
            else -> {
                // The value must be a Size here, and offsetState must already hold a Size or the
                // cast fails.
                val size = value as Size
                val nextWidth = size.width * scale
                val nextHeight = size.height * scale
                // Only write when the scaled size actually changed
                if ((offsetState.value as Size).width != nextWidth ||
                    (offsetState.value as Size).height != nextHeight
                ) {
                    // Writing an equal Size would still notify readers of the state, so the
                    // comparison avoids needless recomposition.
                    offsetState.value = Size(nextWidth, nextHeight)
                }
                return Unit
            }
        }
    }
}
