/*
 * Holds a track point's PointF position, its int color and a PointType that may be null.
 */
package app.map2

import android.graphics.PointF
import com.belvotra.control.database.PointType

data class TrackPoint(
    val position: PointF,
    val color: Int,
    val type: PointType?
)
