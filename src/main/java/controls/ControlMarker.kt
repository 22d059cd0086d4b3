package controls

import android.graphics.PointF
import com.belvotra.control.database.PointType

/**
 * One replay frame's runner: the position on the map (0..1 of its width and height), the point
 * type there (CONTROL at a control) and the stats shown in the frame's header.
 */
data class ControlMarker(
    val position: PointF,
    val type: PointType?,
    val altitude: String,
    val heartRate: String,
    val distance: String,
    val elapsedTime: String,
)
