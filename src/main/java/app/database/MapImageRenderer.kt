/*
 * Renders a recorded run onto a map image: location fixes are thinned, placed in pixels from
 * fractional map coordinates on a 900-pixel-wide map, and drawn as a black-outlined line coloured
 * by pace, with icons at start, control and finish fixes. The context-taking constructor prepares
 * the paints, icons and context that drawRoute casts back out of the untyped fields. The route and
 * icons go on a separate transparent layer, which is composited onto the map last.
 */
package app.database

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.drawable.Drawable
import com.belvotra.control.R
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import app.map2.TrackPoint
import app.util.MapIconLoader

/**
 * Draws a run on its map image. Its library roles (a camera factory, request interceptors and an
 * event builder) are in MapImageRendererLibraryRoles, and its data access role is PointDaos.
 *
 * Each constructor fills the six untyped slots with different kinds of objects, and every method
 * casts them back to the kinds one particular constructor stored. A method used on an instance
 * from another constructor fails with a ClassCastException.
 */
class MapImageRenderer {

    /**
     * Holds the Context that drawRoute uses to resolve pace colours.
     */
    @JvmField
    var owner: Any? = null
    @JvmField
    var backgroundPaint: Any? = null
    @JvmField
    var routePaint: Any? = null
    @JvmField
    var startIcon: Any? = null
    @JvmField
    var controlIcon: Any? = null
    @JvmField
    var endIcon: Any? = null

    constructor(context: Context) {
        owner = context

        // Wider black stroke drawn under the 11-pixel coloured route, so 2 pixels of outline show
        // on each side.
        backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.BLACK
            strokeWidth = 15f
        }

        routePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            strokeWidth = 11f
        }

        startIcon =
            MapIconLoader.getDrawable(context, R.drawable.old_ic_map_start)
        controlIcon =
            MapIconLoader.getDrawable(context, R.drawable.old_ic_map_checkpoint)
        endIcon = MapIconLoader.getDrawable(context, R.drawable.old_ic_map_finish)
    }

    /**
     * Leaves every slot null, so drawRoute fails on such an instance when it casts owner to
     * Context.
     */
    constructor()

    fun drawRoute(
        mapBitmap: Bitmap,
        locations: List<Location>,
        points: List<Point>
    ): Bitmap {

        // keep about 300 locations for the line, plus every control point
        val x = if (locations.size >= 300) locations.size / 300 else 1

        // Point indexes are shifted by the START point's index so they match positions in
        // locations. With no START point, the shift is 0.
        val startIndex = points.firstOrNull { it.type == PointType.START }?.index ?: 0

        // Every non-calibration point, start and end included, becomes an index into locations.
        // These fixes are always kept and later get icons.
        val controlIndexes =
            points.filter { it.type != PointType.CALIBRATION }.map { it.index - startIndex }

        // With 900 locations x is 3, so indexes 0, 3, 6 and so on are kept, plus any control index
        // such as 7. With up to 599 locations x is 1 and every fix is kept.
        val displayedMap = locations.filterIndexed { index, _ ->
            index % x == 0 || controlIndexes.contains(index)
        }.toMutableList()

        // An 1800×1200 map gives ratio 0.5 and a 900×600 copy. A map already 900 wide is drawn on
        // directly, so the caller's bitmap is changed and must be mutable for Canvas.
        val imageBitmap = if (mapBitmap.width == 900) {
            mapBitmap
        } else {
            val ratio = 900f / mapBitmap.width
            val newHeight = (mapBitmap.height * ratio).toInt()
            Bitmap.createScaledBitmap(mapBitmap, 900, newHeight, true)
        }

        val canvas = Canvas(imageBitmap)

        val context = owner as Context
        // Icon type comes from the fix's position in locations: index 0 is START, the last index
        // is END, and any other is CONTROL. mapX and mapY must be set for every control index, or
        // the !! throws.
        val drawPoints = locations.mapIndexedNotNull { index, location ->
            if (controlIndexes.contains(index)) {
                val type = when (index) {
                    0 -> PointType.START
                    locations.lastIndex -> PointType.END
                    else -> PointType.CONTROL
                }
                TrackPoint(
                    PointF(
                        imageBitmap.width * location.mapX!!,
                        imageBitmap.height * location.mapY!!
                    ),
                    context.getColor(location.pace.colorRes),
                    type
                )
            } else {
                null
            }
        }

        val linePaint = Paint(Paint.ANTI_ALIAS_FLAG)

        // Transparent layer the same size as the map.
        val routeBitmap = Bitmap.createBitmap(
            imageBitmap.width,
            imageBitmap.height,
            Bitmap.Config.ARGB_8888
        )
        val routeCanvas = Canvas(routeBitmap)
        val path = Path()

        val startLocation = displayedMap.firstOrNull()
        // Only the first kept fix is checked for coordinates. Any later kept fix without mapX or
        // mapY throws at the !!.
        if (startLocation?.mapX != null) {

            val lines = displayedMap.map {
                TrackPoint(
                    PointF(
                        it.mapX!! * imageBitmap.width,
                        imageBitmap.height * it.mapY!!
                    ),
                    context.getColor(it.pace.colorRes),
                    null
                )
            }

            lines.forEachIndexed { index, p ->
                if (index < 1) {
                    path.moveTo(p.position.x, p.position.y)
                } else {
                    path.lineTo(p.position.x, p.position.y)
                }
            }
            // The whole path is stroked once in black before the coloured segments, so the outline
            // sits beneath them with continuous joins.
            routeCanvas.drawPath(path, backgroundPaint as Paint)

            path.reset()

            // Each segment takes the pace colour of its end fix. routePaint is changed in place
            // and keeps the last colour after the call.
            lines.forEachIndexed { index, p ->
                if (index > 0) {
                    val paint = routePaint as Paint
                    paint.color = p.color
                    routeCanvas.drawLine(
                        lines[index - 1].position.x, lines[index - 1].position.y, p.position.x, p.position.y, paint
                    )
                }
            }

            // Icons are drawn after the lines so they sit on top. Each is a 24-pixel square
            // centred on its fix, e.g. a fix at (450, 300) gets bounds 438,288 to 462,312.
            for (i in drawPoints) {

                // A null type counts as CONTROL. Any other type gets no drawable, and a null
                // drawable is skipped.
                val dr = when (i.type ?: PointType.CONTROL) {
                    PointType.START -> startIcon as Drawable?
                    PointType.CONTROL -> controlIcon as Drawable?
                    PointType.END -> endIcon as Drawable?
                    else -> null
                }

                dr?.bounds = Rect(
                    i.position.x.toInt() - 12,
                    i.position.y.toInt() - 12,
                    i.position.x.toInt() + 12,
                    i.position.y.toInt() + 12
                )
                dr?.draw(routeCanvas)
            }
        }

        // Composites the route layer onto the map, and the map bitmap itself is returned.
        canvas.drawBitmap(routeBitmap, 0F, 0F, linePaint)

        return imageBitmap
    }
}
