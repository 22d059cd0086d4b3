/*
 * Scrolls the points list to the row for the map's current GPS index. The last index handled is
 * kept in a shared int state, so a repeated call with the same index does nothing.
 */
package app.details

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableIntState
import app.map2.MapUiState

/**
 * Scrolls the points drawer list to the currently active track point.
 */
class SelectPointSuspend(
    private val trackData: MapUiState,
    private val pointsState: PointsUiState,
    private val controller: LazyListState,
    private val positionHolder: MutableIntState,
) {
    suspend operator fun invoke() {
        if (positionHolder.intValue == trackData.currentIndex) {
            return
        }
        // This is stored before the lookup, so an index with no matching row is not looked up
        // again.
        positionHolder.intValue = trackData.currentIndex

        val index = pointsState.pointItems
            .map { it.index }
            .indexOf(trackData.currentIndex)
        if (index == -1) {
            return
        }

        controller.animateScrollToItem(index)
    }
}
