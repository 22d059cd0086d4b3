/*
 * One list row: a point, its sort index and its time label.
 */
package editpoints

import com.belvotra.control.database.Point

data class EditPointsListItem(
    val currentIndex: Int,
    val point: Point,
    val time: String
)
