package labels

import android.content.Context
import com.belvotra.control.R
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType

/**
 * A control point's title in lists: start and finish by their type, any other point by its own
 * name, or else "Control n" with its position in the list.
 */
@Suppress("UNUSED_PARAMETER")
fun formatPointTitle(owner: Any, context: Context, point: Point, position: Int): String = when (point.type) {
    // Start and finish ignore a stored name. A blank name, such as spaces only, falls back to
    // "Control n" with the position exactly as given.
    PointType.START -> context.getString(R.string.point_start)
    PointType.END -> context.getString(R.string.point_finish)
    else -> point.name?.takeIf { it.isNotBlank() } ?: context.getString(R.string.point_control, position.toString())
}
