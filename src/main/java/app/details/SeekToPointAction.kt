package app.details

import androidx.compose.runtime.MutableIntState
import app.map2.MapUiState

/**
 * Seeks the map selection to the original GPS index represented by a points-list row.
 */
class SeekToPointAction(
    private val pointsState: PointsUiState,
    private val index: Int,
    private val trackData: MapUiState,
    private val positionHolder: MutableIntState,
) : () -> Unit {
    /**
     * The row position and the GPS index differ; only the stored point index is sent to the
     * listener.
     */
    override fun invoke() {
        val point = pointsState.pointItems[index]
        positionHolder.intValue = point.index
        // Holder is set first so the scroll effect sees the change as already applied and does not
        // animate back.
        trackData.selectionListener?.onIndexChanged(point.index)
    }
}
