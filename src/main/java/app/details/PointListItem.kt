/*
 * Holds one point-list row. Only type, index, pointNumber, title, timeTotal and timeDifference
 * must be passed. The other strings default to null and the colors to Color.Unspecified.
 */
package app.details

import androidx.compose.ui.graphics.Color
import com.belvotra.control.database.PointType

data class PointListItem(
    val type: PointType,
    val index: Int,
    val pointNumber: Int,
    val title: String,
    val timeTotal: String,
    val timeDifference: String?,
    val distanceDifferencePct: String? = null,
    val distance: String? = null,
    val directDistance: String? = null,
    val directPace: String? = null,
    val pace: String? = null,
    val paceColor: Color = Color.Unspecified,
    val previousColor: Color = Color.Unspecified
)
