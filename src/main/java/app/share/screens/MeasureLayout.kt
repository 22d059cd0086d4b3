/*
 * Measures every child with the incoming constraints and reports a layout as wide as the maximum
 * width and 20 pixels tall. Placing the children is left to FeedState.
 */
package app.share.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints

class MeasureLayout(
    @JvmField val spacing: Int,
    @JvmField val columns: Int,
    @JvmField val firstState: MutableState<Float>,
    @JvmField val secondState: MutableState<Float>
) : MeasurePolicy {
    override fun MeasureScope.measure(
        measurables: List<Measurable>,
        constraints: Constraints
    ): MeasureResult {
        // Each child gets the parent's constraints unchanged, so any child may be as wide as the
        // whole layout.
        val placeables = measurables.map { it.measure(constraints) }
        val width = constraints.maxWidth
        // The height stays 20 whatever the children measure. FeedState gets spacing, columns and
        // both float states inside the placement block.
        return layout(width, 20) {
            FeedState(
                placeables,
                spacing = spacing,
                columns = columns,
                slot = firstState,
                scale = secondState
            )
        }
    }
}
