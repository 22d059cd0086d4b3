/*
 * Draws a run track over a zoomable map image. setTrack builds a full point list and a thinned
 * point list from locations. onReady rewrites each point's position from its relativePoint once
 * the image size and orientation are known. onDraw paints the track, pace-coloured segments,
 * start/control/finish icons and the selected point from these lists. setTrack and
 * setControlPoints have to run before the view becomes ready or draws, because those lateinit
 * lists are read in onReady and onDraw.
 */
package app.map2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet
import android.view.GestureDetector
import androidx.core.content.ContextCompat
import app.calibration.CalibrationTouchListener
import app.prefs.UserPreferences
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.belvotra.control.R
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import syrovo.RouteTapListener
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.collections.ArrayList
import kotlin.math.roundToInt

class TrackImageView(context: Context, attrs: AttributeSet?) : SubsamplingScaleImageView(context, attrs),
    KoinComponent {
    /**
     * Full-resolution track. Control points and selectedIndex refer to positions in this list.
     */
    lateinit var trackPoints : ArrayList<TrackPoint2>
    /**
     * Every step-th point of trackPoints, drawn in its place while scale is below 1.5.
     */
    private lateinit var filteredTrackPoints : ArrayList<TrackPoint2>
    /**
     * Start, control and end markers only, because setControlPoints filters out calibration
     * points.
     */
    internal lateinit var controlPoints: ArrayList<Point>
    private val userPreferences: UserPreferences by inject()
    private var showingPlaceholder = false
    internal var selectionListener: IndexChangeListener? = null

    private val trackPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        // This black stroke is two border widths wider than the pace line drawn over it, so a
        // border shows on each side. For example, width 6 with border 2 gives 10.
        strokeWidth = userPreferences.trackWidth + userPreferences.trackBorderWidth * 2
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        color = Color.BLACK
        alpha = 255
    }
    private val arrowPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = userPreferences.trackWidth
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        alpha = 255
    }
    private val selectionHaloPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 15F
        color = Color.BLACK
        alpha = 50
    }
    private val selectionRingPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.STROKE
        strokeWidth = 15F
        color = Color.WHITE
    }
    private val selectedDotPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
    }
    private val highlightPaint = Paint().apply {
        isAntiAlias = true
        style = Paint.Style.FILL
        strokeWidth = 15F
        color = resources.getColor(R.color.highlight, null)
        alpha = 150
    }
    private val linePath = Path()
    private val viewPoint = PointF()
    private val previousViewPoint = PointF()
    private val iconBounds = Rect()
    private val iconSize = 50
    private val startIcon = ContextCompat.getDrawable(context, R.drawable.ic_icons_location_gray_start)
    private val controlIcon = ContextCompat.getDrawable(context, R.drawable.ic_icons_location_gray_check)
    private val endIcon = ContextCompat.getDrawable(context, R.drawable.ic_icons_location_gray_finish)
    val selectedViewPoint = PointF()
    /**
     * -1 means nothing is selected. Only indices from 0 to trackPoints.size - 1 are centred on or
     * drawn.
     */
    private var selectedIndex: Int = -1
    private var displaySelection = true

    var selectedPoint: Point? = null

    val gestureDetector: GestureDetector = GestureDetector(context, RouteTapListener(this, 1))

    init {
        setMinimumDpi(10)
        setPanLimit(PAN_LIMIT_CENTER)
        setOnTouchListener(CalibrationTouchListener(ZOOM_FOCUS_CENTER_IMMEDIATE, this))
        orientation = ORIENTATION_USE_EXIF
    }

    fun centerOnPoint(point: PointF, duration: Long) {
        // Scales are compared at four decimal places so tiny float differences still count as
        // fully zoomed out. For example, 0.123456 and 0.12347 both round to 1235.
        val roundedScale = (scale * 10_000).roundToInt()
        val roundedMinScale = (minScale * 10_000).roundToInt()
        // zoom in to 2x when fully zoomed out, otherwise keep the current zoom
        val scale = if (roundedScale == roundedMinScale) INITIAL_VALUE + 2F else scale
        val sourcePoint = PointF(point.x, point.y)
        // A zero duration jumps straight to the point; any other duration animates over that many
        // milliseconds.
        if (duration == 0L) {
            setScaleAndCenter(scale, sourcePoint)
        } else {
            // If the animation builder is null, the safe calls make this line do nothing.
            animateScaleAndCenter(scale, sourcePoint)?.withDuration(duration)?.start()
        }
    }

    fun selectTrackPoint(index: Int, duration: Long) {
        selectedIndex = index
        // With INITIAL_VALUE at 0 this accepts 0 to size - 1. An index such as -1 only repaints,
        // which clears the drawn selection.
        if (index > INITIAL_VALUE - 1 && index < trackPoints.size ) {
            val trackPoint = trackPoints[index]
            centerOnPoint(trackPoint.point, duration)
        } else {
            invalidate()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isReady) return
        // At low zoom the thinned list keeps long tracks cheap to draw.
        val points = if (scale < 1.5) filteredTrackPoints else trackPoints

        // Border and pace lines go into one offscreen layer with alpha trackTransparency times
        // 255, so they fade together. For example, 0.6 gives 153.
        val count = canvas.saveLayerAlpha(0F, 0F, right.toFloat(), bottom.toFloat(),
            userPreferences.trackTransparency.times(255).roundToInt())

        // draw track
        for ((index, point) in points.withIndex()) {
            sourceToViewCoord(point.point, viewPoint)
            // Only index 0 starts the path; every later point extends it.
            if (index < INITIAL_VALUE + 1) {
                linePath.moveTo(viewPoint.x, viewPoint.y)
            } else {
                linePath.lineTo(viewPoint.x, viewPoint.y)
            }
        }
        canvas.drawPath(linePath, trackPaint)
        // The path is reset so the next frame does not append to this one.
        linePath.reset()

        // draw pace-colored segments
        for ((index, point) in points.withIndex()) {
            // Each segment runs from the previous point to this one in this point's pace colour,
            // giving size - 1 segments.
            if (index > INITIAL_VALUE) {
                arrowPaint.color = point.paceColor
                sourceToViewCoord(point.point, viewPoint)
                sourceToViewCoord(points[index - 1].point, previousViewPoint)
                canvas.drawLine(previousViewPoint.x, previousViewPoint.y, viewPoint.x, viewPoint.y, arrowPaint)
            }
        }

        // Icons and the selection are drawn after the layer is restored, so they stay fully
        // opaque.
        canvas.restoreToCount(count)

        // draw control points
        for (point in controlPoints) {
            // Markers find their position by track index; an index outside the track skips that
            // marker.
            val trackPoint = trackPoints.getOrNull(point.index) ?: continue
            sourceToViewCoord(trackPoint.point, viewPoint)
            val icon = when (point.type) {
                PointType.START -> startIcon
                PointType.CONTROL -> controlIcon
                PointType.END -> endIcon
                else -> null
            }

            icon?.let {
                // The highlight radius is 1.1 times the icon's current bounds width, which is 55
                // px once the bounds hold the 50 px square set below.
                if (point.id == selectedPoint?.id) {
                    canvas.drawCircle(viewPoint.x, viewPoint.y, icon.bounds.width() * 1.1F, highlightPaint)
                }
                // The icon becomes a 50 px square centred on the point. For example, a view point
                // at (100, 200) gives bounds 75,175 to 125,225.
                iconBounds.left = viewPoint.x.toInt() - iconSize / 2
                iconBounds.top = viewPoint.y.toInt() - iconSize / 2
                iconBounds.right = viewPoint.x.toInt() + iconSize / 2
                iconBounds.bottom = viewPoint.y.toInt() + iconSize / 2
                icon.bounds = iconBounds
                icon.draw(canvas)
            }
        }

        // Draw selection halo
        if (selectedIndex > INITIAL_VALUE - 1 && selectedIndex < trackPoints.size && displaySelection) {
            val trackPoint = trackPoints[selectedIndex]
            // selectedViewPoint is refreshed with the selection's screen position on every draw
            // that shows it.
            sourceToViewCoord(trackPoint.point, selectedViewPoint)
            selectedDotPaint.color = trackPoint.paceColor
            // A faint black circle just outside the white ring gives the ring a visible edge on
            // light maps.
            canvas.drawCircle(selectedViewPoint.x, selectedViewPoint.y, 20.5F, selectionHaloPaint)
            canvas.drawCircle(selectedViewPoint.x, selectedViewPoint.y, 20F, selectionRingPaint)
            // When a marker sits at the selected index, the pace dot is left out so the marker
            // icon stays visible inside the ring.
            if (!controlPoints.any { it.index == selectedIndex }) {
                canvas.drawCircle(selectedViewPoint.x, selectedViewPoint.y, 15F, selectedDotPaint)
            }
        }
    }

    override fun onReady() {
        super.onReady()
        // Source width and height are swapped when the applied orientation is 90 or 270 degrees.
        val width = if (appliedOrientation == ORIENTATION_90 || appliedOrientation == ORIENTATION_270) sHeight else sWidth
        val height = if (appliedOrientation == ORIENTATION_90 || appliedOrientation == ORIENTATION_270) sWidth else sHeight
        // Each point becomes relativePoint times width and height. For example, (0.5, 0.25) on a
        // 2000 by 1000 image gives (1000, 250).
        for (point in trackPoints) {
            point.point.x = width * point.relativePoint.x
            point.point.y = height * point.relativePoint.y
        }
    }

    fun setControlPoints(controlPoints: List<Point>) {
        // Builds a new list that leaves out CALIBRATION points, so those get no marker.
        this.controlPoints = controlPoints.filter { it.type != PointType.CALIBRATION }.toCollection(ArrayList())
    }

    fun setDisplaySelection(displaySelection: Boolean) {
        this.displaySelection = displaySelection
    }

    fun setSelectionListener(selectionListener: IndexChangeListener?) {
        this.selectionListener = selectionListener
    }

    fun getShowingPlaceholder(): Boolean {
        return showingPlaceholder
    }

    fun setShowingPlaceholder(showingPlaceholder: Boolean) {
        this.showingPlaceholder = showingPlaceholder
    }

    fun setTrack(locations: List<Location>) {
        val trackPoints = ArrayList<TrackPoint2>(locations.size)
        for (l in locations) {
            // Missing map coordinates fall back to 0.
            val point = PointF(l.mapX ?: 0F, l.mapY ?: 0F)
            // The pace colour is resolved once here and reused on every draw.
            val trackPoint = TrackPoint2(point, PointF(), context.getColor(l.pace.colorRes), l)
            trackPoints.add(trackPoint)
        }
        this.trackPoints = trackPoints
        // long tracks are thinned out for drawing at low zoom
        val step = if (trackPoints.size >= 500) trackPoints.size / 500 else 1
        val filteredTrackPoints = ArrayList<TrackPoint2>()
        trackPoints.forEachIndexed { index, point ->
            if (index % step == 0) {
                filteredTrackPoints.add(point)
            }
        }
        this.filteredTrackPoints = filteredTrackPoints
    }

    companion object {
        /**
         * A zero base for the index range checks and the zoom offset in centerOnPoint, where
         * INITIAL_VALUE + 2F gives 2.
         */
        const val INITIAL_VALUE = 0
    }
}
