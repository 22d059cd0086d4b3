/*
 * Shows a zoomable image with a track polyline, control and calibration icons, and a floating
 * Marker view that the user drags to move the selected calibration point. Track points are kept
 * normalised in sourcePoints and multiplied by sWidth and sHeight into image pixels before the
 * current Track splits them into segments. The tracks list is an undo history:
 * snapshotCurrentTrack pushes a copy, the undo button pops one, and currentTrack is always the
 * last entry. setMarker, setDelete, setNewPoint and setUndo must run before setTrack, which
 * touches those lateinit views and creates the first history entry.
 */
package com.belvotra.control.calibration

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.os.Build
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.Magnifier
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.graphics.component1
import androidx.core.graphics.component2
import app.calibration.CalibrationTapListener
import app.calibration.CalibrationTouchListener
import app.calibration.Track
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.belvotra.control.R
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import kotlin.math.abs
import kotlin.math.hypot
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import app.prefs.UserPreferences
import app.common.support.CursorQueries

class CalibrationMapView(context: Context, attrs: AttributeSet?) : SubsamplingScaleImageView(context, attrs), View.OnTouchListener, KoinComponent {

    /**
     * Floating view centred on the selected point in onDraw; setMarker routes its touches to
     * onTouch.
     */
    lateinit var selectedMarker: Marker
    lateinit var deleteButton: Button
    lateinit var undoButton: Button
    lateinit var newButton: Button

    private val preferencesHolder by inject<UserPreferences>()
    private val userPreferences: UserPreferences get() = preferencesHolder
    private val trackPaint: Paint
    private val segmentPaint: Paint
    private val tempPoint = PointF()
    private val tempRect = Rect()
    /**
     * Icon sizes in view pixels, so icons keep the same on-screen size at any zoom.
     */
    private val calibrationPointSize = 50
    private val controlPointSize = 40
    private val selectedPointSize = 60
    internal val magnifierOffset = 60f
    private val magnifierSize = 400  // Size of magnifier in pixels

    private val calibrationPointIcon = ContextCompat.getDrawable(context, R.drawable.map_point)
    private val controlPointIcon = ContextCompat.getDrawable(context, R.drawable.map_control)

    // Track points normalised to the image size (0..1)
    internal var sourcePoints: List<PointF> = arrayListOf()
    // Edit history; the last entry is the track being edited
    private var tracks = arrayListOf<Track>()
    /**
     * Throws if tracks is empty, which holds until setTrack adds the first entry.
     */
    private val currentTrack get() = tracks.last()

    private val path = Path()
    internal val touchPoint = PointF()
    internal val gestureDetector = GestureDetector(context, CalibrationTapListener(this, context))
    private var magnifier: Magnifier? = null
    internal var awaitingTrackTap = false
    /**
     * Raw screen coordinates are used because the marker itself moves during a drag, so its local
     * coordinates would not give a stable reference.
     */
    private var downRawX = 0f
    private var downRawY = 0f
    /**
     * Position of the selected point in image pixels when the drag began; moveTrack offsets from
     * it.
     */
    private var dragStart = PointF()


    init {
        trackPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 12f
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = context.getColor(R.color.cerise)
            alpha = 180
        }

        segmentPaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = 12f
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = context.getColor(R.color.proton_blue)
            alpha = 200
        }

        // A low minimum DPI lets the user zoom in further.
        setMinimumDpi(10)

        // Lets any image point, including edge points, be panned to the centre.
        setPanLimit(PAN_LIMIT_CENTER)
        setOnTouchListener(CalibrationTouchListener(0, this))

        // Magnifier.Builder needs API 29; on older devices magnifier stays null and showMagnifier
        // does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            magnifier = Magnifier.Builder(this)
                .setCornerRadius(magnifierSize / 2f)
                .build()
        }
    }

    /**
     * Resets the history to a single empty Track with nothing selected. If the image is not ready,
     * sWidth and sHeight are not known yet, so splitting waits for onReady. Example: (0.5, 0.25)
     * on a 2000x1000 image becomes (1000, 250).
     */
    fun setTrack(locations: List<PointF>) {
        CursorQueries.log(this, locations.size.toString())

        sourcePoints = locations
        tracks = ArrayList()
        val emptyPointList = emptyList<PointF>()
        tracks.add(Track(emptyPointList, emptyPointList, emptyPointList, emptyPointList, -1, ArrayList(), ArrayList(), floatArrayOf(), floatArrayOf(), null, null))
        // DEFAULT_INDEX - 1, that is -1, is the "nothing selected" value used throughout.
        currentTrack.selectedIndex = DEFAULT_INDEX - 1
        selectedMarker.visibility = INVISIBLE
        deleteButton.visibility = INVISIBLE
        undoButton.visibility = INVISIBLE

        if (isReady) {
            val sourceToViewMap: (PointF) -> PointF = { PointF(it.x * sWidth, it.y * sHeight) }

            currentTrack.splitSegments(sourcePoints.map(sourceToViewMap))
            resetScaleAndCenter()
        }
    }

    /**
     * Calibration indexes keep duplicates while control indexes are de-duplicated. With no
     * calibration points, index 0 is selected and the marker shown.
     */
    fun setAnnotationPoints(points: List<Point>) {
        CursorQueries.log(this, "")

        currentTrack.calibrationPoints = points
            .filter { it.type == PointType.CALIBRATION }
            .map { it.index }
            .toMutableList()

        currentTrack.controlPoints = points
            .filter { it.type != PointType.CALIBRATION }
            .map { it.index }
            .distinct()
            .toMutableList()

        if (currentTrack.calibrationPoints.size == 0) {
            currentTrack.selectedIndex = DEFAULT_INDEX
            selectedMarker.visibility = VISIBLE
        }
    }

    override fun onReady() {
        super.onReady()

        val sourceToViewMap: (PointF) -> PointF = { PointF(it.x * sWidth, it.y * sHeight) }

        currentTrack.splitSegments(sourcePoints.map(sourceToViewMap))
    }

    /**
     * The whole track is drawn first, then segment2 and segment3 are drawn over it in the segment
     * colour. Indexes outside allSegments are skipped by getOrNull.
     */
    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        if (!isReady) {
            return
        }

        drawPolyline(currentTrack.allSegments(), canvas, trackPaint)

        drawPolyline(currentTrack.segment2, canvas, segmentPaint)
        drawPolyline(currentTrack.segment3, canvas, segmentPaint)


        // Draw all the control points
        currentTrack.controlPoints
            .mapNotNull { i -> currentTrack.allSegments().getOrNull(i)?.let { i to it } }
            .forEach { (_, controlPoint) ->
                sourceToViewCoord(controlPoint.x, controlPoint.y, tempPoint)
                controlPointIcon?.apply {
                    bounds = boundsAround(tempPoint, controlPointSize)
                    draw(canvas)
                }
            }

        // Draw all the calibration points
        currentTrack.calibrationPoints
            .mapNotNull { i -> currentTrack.allSegments().getOrNull(i)?.let { i to it } }
            .forEach { (i, calibrationPoint) ->
                sourceToViewCoord(calibrationPoint.x, calibrationPoint.y, tempPoint)
                calibrationPointIcon?.apply {
                    // The selected calibration point is drawn at 60 px instead of 50.
                    val calibrationPointSizeActual = if (i == currentTrack.selectedIndex) selectedPointSize else calibrationPointSize
                    bounds = boundsAround(tempPoint, calibrationPointSizeActual)
                    draw(canvas)
                }
            }

        // Keep the marker centred on the selected point
        currentTrack.let { track ->
            val selectedItem = if (track.selectedIndex > DEFAULT_INDEX - 1) track.allSegments()[track.selectedIndex] else null
            selectedItem?.let { (x, y) ->
                sourceToViewCoord(x, y, touchPoint)

                // Shifting by half the marker size centres it; touchPoint is also read by onTouch
                // as the drag start.
                selectedMarker.x = touchPoint.x - (selectedMarker.size / 2)
                selectedMarker.y = touchPoint.y - (selectedMarker.size / 2)
            }
        }
    }

    /**
     * Handles touches on the marker. Until the image is ready, events go to the default image
     * handling.
     */
    override fun onTouch(view: View?, motionEvent: MotionEvent): Boolean {
        if (!isReady) {
            return super.onTouchEvent(motionEvent)
        }

        var xDelta = 0f
        var yDelta = 0f

        when (motionEvent.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                CursorQueries.log(this,"ACTION_DOWN")
                downRawX = motionEvent.rawX
                downRawY = motionEvent.rawY

                // touchPoint holds the selected point's view position from the last onDraw; it is
                // converted back to image pixels.
                dragStart = viewToSourceCoord(touchPoint)!!
                showMagnifier(touchPoint)
                invalidate()
            }
            MotionEvent.ACTION_MOVE -> {
                CursorQueries.log(this,"ACTION_MOVE")
                // Dividing by scale turns screen pixels into image pixels: a 30 px drag at scale 2
                // moves 15 image pixels.
                xDelta = (motionEvent.rawX - downRawX) / scale
                yDelta = (motionEvent.rawY - downRawY) / scale

                currentTrack.moveTrack(xDelta, yDelta, dragStart)

                view?.let {
                    val x = it.x + it.width / 2
                    val y = it.y + it.height / 2
                    showMagnifier(PointF(x, y))
                }
                invalidate()
            }
            MotionEvent.ACTION_UP -> {
                CursorQueries.log(this,"ACTION_UP")

                // Release stores the dragged positions back as normalised values, so later
                // setTrack, selectPoint and undo rebuild from the moved track.
                val viewToSourceMap: (PointF) -> PointF = { PointF(it.x / sWidth, it.y / sHeight) }

                val segments = currentTrack.allSegments()
                sourcePoints = segments.map(viewToSourceMap)
                currentTrack.splitSegments(segments)

                // The marker is restored to full size only on API 29+, where showMagnifier shrank
                // it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    magnifier?.dismiss()
                    selectedMarker.scaleX = 1f
                    selectedMarker.scaleY = 1f
                }
            }
        }
        return true
    }

    /**
     * Shrinks the marker to 20% so it does not hide the point. Magnifies the content at coords and
     * places the window magnifierSize pixels above, clear of the finger.
     */
    fun showMagnifier(coords: PointF) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            selectedMarker.scaleX = .2f
            selectedMarker.scaleY = .2f
            magnifier?.show(coords.x, coords.y, coords.x, coords.y - magnifierSize)
        }
    }

    /**
     * Returns the current track as normalised positions together with its calibration indexes.
     */
    val newData get(): Pair<List<PointF>, List<Int>> {
        val sourceToViewMap: (PointF) -> PointF = { PointF(it.x / sWidth, it.y / sHeight) }

        val locations = currentTrack.allSegments().map(sourceToViewMap)
        return Pair(locations, currentTrack.calibrationPoints)
    }

    /**
     * The path is shared and reset after each draw so the next polyline starts empty; an empty
     * list draws nothing.
     */
    fun drawPolyline(
        list: List<PointF>,
        canvas: Canvas,
        paint: Paint,
    ) {
        list.forEachIndexed { i, point ->
            sourceToViewCoord(point, tempPoint)
            if (i == 0) {
                path.moveTo(tempPoint.x, tempPoint.y)
            } else {
                path.lineTo(tempPoint.x, tempPoint.y)
            }
        }
        canvas.drawPath(path, paint)
        path.reset()
    }

    /**
     * Returns the shared tempRect, valid only until the next call. Example: size 50 gives radius
     * 25 and a 50x50 box around the point.
     */
    fun boundsAround(
        point: PointF,
        size: kotlin.Int,
    ): Rect {
        val radius = size / 2
        tempRect.left = point.x.toInt() - radius
        tempRect.top = point.y.toInt() - radius
        tempRect.right = point.x.toInt() + radius
        tempRect.bottom = point.y.toInt() + radius
        return tempRect
    }

    companion object {
        private const val DEFAULT_INDEX = 0

        fun currentTrackOf(view: CalibrationMapView): Track = view.currentTrack

        /**
         * Selects a calibration index, re-splits the track from sourcePoints around it and shows
         * the marker and delete button.
         */
        fun selectPoint(
            selectedMap: CalibrationMapView,
            calibrationPointIndex: kotlin.Int,
        ) {
            CursorQueries.log(selectedMap, "")
            selectedMap.currentTrack.selectedIndex = calibrationPointIndex
            selectedMap.currentTrack.splitSegments(selectedMap.sourcePoints.mapTo(ArrayList()) { PointF(it.x * selectedMap.sWidth, it.y * selectedMap.sHeight) })
            selectedMap.selectedMarker.visibility = View.VISIBLE
            selectedMap.deleteButton.visibility = View.VISIBLE
            selectedMap.invalidate()
        }

        /**
         * Only calibration points are considered. Distances are in image pixels, so the
         * screen-pixel radius is divided by scale: radius 40 at scale 2 accepts points within 20
         * image pixels. indexOf compares PointF values, so duplicate coordinates resolve to the
         * earliest index.
         */
        fun findNearestPointIndex(
            calibrationMapView: CalibrationMapView,
            coordinates: PointF,
            miniSpotRadius: kotlin.Float,
        ): kotlin.Int? {
            return calibrationMapView.sourcePoints
                .filterIndexed { index, _ ->
                    calibrationMapView.currentTrack.calibrationPoints.contains(index)
                }
                .map { newLocation->
                    val actualX = newLocation.x * calibrationMapView.sWidth
                    val actualY = newLocation.y * calibrationMapView.sHeight

                    val dX = actualX - coordinates.x
                    val dY = actualY - coordinates.y
                    val distance = abs(hypot(dX.toDouble(), dY.toDouble()).toFloat())

                    distance to newLocation
                }
                .filter { it.first < miniSpotRadius / calibrationMapView.scale }
                .minByOrNull { it.first }?.let { calibrationMapView.sourcePoints.indexOf(it.second) }
        }
    }

    /**
     * The snapshot becomes the new current entry. Only calibrationPoints gets a fresh list here,
     * so edits to it leave the previous history entry unchanged.
     */
    fun snapshotCurrentTrack() {
        CursorQueries.log(this, "")
        undoButton.visibility = VISIBLE
        val track = currentTrack
        val snapshot = Track(track.segment1, track.segment2, track.segment3, track.segment4, track.selectedIndex, track.calibrationPoints, track.controlPoints, track.leftSelection, track.rightSelection, track.pivot1, track.pivot2)
        snapshot.calibrationPoints = track.calibrationPoints.toMutableList()
        tracks.add(snapshot)
    }

    /**
     * Delete enters a mode waiting for a tap on the track: it hides the buttons, records the
     * selection, then clears it.
     */
    fun setDelete(button: Button) {
        CursorQueries.log(this, "")
        deleteButton = button
        deleteButton.setOnClickListener {
            awaitingTrackTap = true
            newButton.visibility = INVISIBLE
            deleteButton.visibility = INVISIBLE
            undoButton.visibility = INVISIBLE

            currentTrack.recordSelection()
            currentTrack.selectedIndex = DEFAULT_INDEX - 1
            selectedMarker.visibility = INVISIBLE
            invalidate()

            val text = context.getString(R.string.tap_track_message)
            Toast.makeText(context, text, Toast.LENGTH_LONG).show()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setMarker(marker: Marker) {
        CursorQueries.log(this, "")
        selectedMarker = marker
        selectedMarker.setOnTouchListener(this)
        selectedMarker.visibility = INVISIBLE
    }

    /**
     * Snapshots before deselecting, so undo can bring the previous selection back.
     */
    fun setNewPoint(button: Button) {
        CursorQueries.log(this, "")
        newButton = button
        newButton.setOnClickListener {
            snapshotCurrentTrack()
            currentTrack.selectedIndex = DEFAULT_INDEX - 1
            invalidate()
            selectedMarker.visibility = INVISIBLE
            deleteButton.visibility = INVISIBLE
        }
    }

    /**
     * Undo never removes the base entry. It restores sourcePoints from the revealed track and
     * hides itself once only the base entry is left.
     */
    fun setUndo(button: Button) {
        CursorQueries.log(this, "")
        undoButton = button
        undoButton.setOnClickListener {
            CursorQueries.log(this, "")
            if (tracks.size > 1) {
                tracks.removeAt(tracks.size - 1)

                if (currentTrack.selectedIndex == DEFAULT_INDEX - 1) {
                    selectedMarker.visibility = INVISIBLE
                    deleteButton.visibility = INVISIBLE
                } else {
                    selectedMarker.visibility = VISIBLE
                    deleteButton.visibility = VISIBLE
                }
                sourcePoints = currentTrack.allSegments().mapTo(ArrayList()) { PointF(it.x / sWidth, it.y / sHeight) }

                if (tracks.size == 1) {
                    undoButton.visibility = INVISIBLE
                }
                newButton.visibility = VISIBLE
                invalidate()
            }
        }
        undoButton.visibility = INVISIBLE
    }
}
