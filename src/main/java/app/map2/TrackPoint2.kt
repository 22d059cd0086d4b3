/*
 * Holds a route location with two points and a pace color; toString prints the name TrackPoint
 * instead of TrackPoint2.
 */
package app.map2

import android.graphics.PointF
import com.belvotra.control.database.Location

data class TrackPoint2(
    val relativePoint: PointF,
    val point: PointF,
    val paceColor: Int,
    val location: Location
) {
    override fun toString(): String {
        return "TrackPoint(relativePoint=$relativePoint, point=$point, paceColor=$paceColor, location=$location)"
    }
}
