/*
 * Stores per-position offsets that never fall below totalHeight minus fraction (1000 and 200 give
 * 800), and turns a percentage of totalHeight into an offset.
 */
package swipeable

import kotlin.math.max
import position.PositionState

class SwipeThresholds(
    val totalHeight: Int,
    fraction: Int,
    val density: H1.b_2,
) {

    val offsetRange: Float = (totalHeight - fraction).toFloat()

    val thresholds = mutableMapOf<PositionState, Float>()

    fun putThreshold(position: PositionState, offset: Float) {
        thresholds[position] = max(offset, offsetRange)
    }

    fun fractionToOffset(value: Int): Float = totalHeight * value / 100f

}
