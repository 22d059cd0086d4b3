package gpx

import com.google.android.gms.maps.model.LatLng

/**
 * One track point or waypoint read from a GPX file. Values missing from the file stay null, and
 * heart rate 0.
 */
class GpxPoint(val location: LatLng) {
    /**
     * False by default, so a point counts as a track point unless it is set.
     */
    var isWaypoint = false
    var time: String? = null
    var elevation: Double? = null
    var hdop: Double? = null
    var vdop: Double? = null
    var heartRate = 0
}
