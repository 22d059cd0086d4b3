package geometry

import android.graphics.PointF
import com.belvotra.control.database.Location

/** The location's position on the map image (normalised to 0..1); (0,0) when not placed. */
val Location.xY: PointF
    get() = PointF(mapX ?: 0f, mapY ?: 0f)
