package app.database

import android.graphics.PointF
import com.google.android.gms.maps.model.LatLng
import com.belvotra.control.R
import com.belvotra.control.database.PointType
import androidx.compose.ui.graphics.Color

/**
 * Only elevation, formattedAccuracy, pointType and renderPoint may be null; the other fields
 * always have a value.
 */
data class RoutePoint(
    /** Point sequential number in route. */
    val index: Int,
    /** Point arrival time within a route specified in seconds. */
    val seconds: Int,
    /** Point distance from start of route. */
    val distance: Double,
    /** Point elevation, or null if there is no elevation data. */
    val elevation: Double?,
    val formattedTime: String,
    /** Formatted elevation value. */
    val formattedAltitude: String,
    val formattedDistance: String,
    val formattedHeartRate: String,
    val formattedPace: String,
    val formattedAccuracy: String?,
    val relativePoint: PointF,
    val location: LatLng,
    val color: Color,
    val pointType: PointType?,
    val renderPoint: PointF?,
) {
    /**
     * Maps the point type to a satellite-style marker drawable in two steps: first to a number,
     * then to a resource. Controls get the route marker and the end the finish marker; start,
     * calibration and untyped points yield null.
     */
    fun getIconRes(): Int? {
        val i = when (pointType) {
            PointType.CONTROL -> 1
            PointType.END -> 4
            PointType.START, PointType.CALIBRATION, null -> -1
        }

        when (i) {
            -1 -> return null
            1 -> return R.drawable.marker_route_satellite
            2 -> return R.drawable.ic_marker_pause_on_satellite
            3 -> return R.drawable.ic_marker_pause_off_satellite
            4 -> return R.drawable.ic_marker_finish_satellite_2_0
        }

        throw B6.e_2(0)
    }
}
