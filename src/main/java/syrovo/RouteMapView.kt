/*
 * Draws routes as stroked lines over a zoomable map image. setRoutes stores the routes, and once
 * the image is ready, onReady turns each point's 0..1 relative position into image pixels as
 * renderPoint. onDraw maps those pixels to screen coordinates at the current scale. For each route
 * it paints a black outline under a coloured line in a translucent layer. Line widths and
 * transparency come from the injected user preferences.
 */
package syrovo

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.GestureDetector
import app.calibration.CalibrationTouchListener
import app.prefs.UserPreferences
import app.database.Route
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import kotlin.math.roundToInt

/**
 * Below this scale the thinned path is drawn; from 1.5 up, every point is drawn.
 */
private const val ZOOM_SCALE_THRESHOLD_FOR_HIGH_DETAIL = 1.5f

class RouteMapView(context: Context, attrs: AttributeSet?) :
    SubsamplingScaleImageView(context, attrs), KoinComponent {

    private val userPreferences by inject<UserPreferences>()
    val outlinePaint: Paint
    val routePaint: Paint
    val linePath = Path()
    private lateinit var routes: List<Route>
    val viewPoint = PointF()
    val touchPoint = PointF()
    var bottomSheetSize = 0f
    val gestureDetector: GestureDetector
    var selectedIndex = -1
    internal var selectionListener: RouteSelectionListener? = null

    init {
        // The outline is wider by one border on each side: a track width of 6 and a border of 2
        // give 10.
        val thicknessInScreenScale = userPreferences.trackWidth + userPreferences.trackBorderWidth * 2
        outlinePaint = Paint().apply {
            isAntiAlias = true
            style = Paint.Style.STROKE
            strokeWidth = thicknessInScreenScale
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            color = Color.BLACK
            alpha = 0xff
        }
        routePaint = Paint().apply {
            setAntiAlias(true)
            setStyle(Paint.Style.STROKE)
            strokeWidth = userPreferences.trackWidth
            strokeJoin = Paint.Join.ROUND
            strokeCap = Paint.Cap.ROUND
            alpha = 0xff
        }
        // Taps go to RouteTapListener kind 0, the branch that treats its view as a RouteMapView.
        gestureDetector = GestureDetector(context, RouteTapListener(this, 0))

        setMinimumDpi(10)
        setPanLimit(PAN_LIMIT_CENTER)

        setOnTouchListener(CalibrationTouchListener(1, this))

        setOrientation(ORIENTATION_USE_EXIF)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (!isReady) return
        for (traceData in routes) {
            val path = traceData.points
            val routeType = traceData.id
            val useDarkColor = routeType == "main"
            // Only the route whose id is "main" is drawn blue; every other route is magenta.
            val pointColor = if (useDarkColor) Color.BLUE else Color.MAGENTA

            // Simplification du chemin pour optimiser les performances d'affichage.
            val step = if (path.size >= 300) path.size / 300 else 1
            // With 1000 points the step is 3, which keeps indexes 0, 3, …, 999, or 334 points.
            // Below 600 points the step stays 1 and nothing is dropped.
            val simplifiedPath = path.filterIndexed { index, _ -> index % step == 0 }

            // Détermine quel chemin utiliser en fonction du niveau de zoom de la carte.
            // Si l'utilisateur est zoomé pour voir des détails locaux, on utilise le chemin complet.
            // Sinon, on utilise la version simplifiée pour un affichage plus rapide.
            val pointsToUse = if (scale < ZOOM_SCALE_THRESHOLD_FOR_HIGH_DETAIL) {
                simplifiedPath
            } else {
                path
            }

            // trackTransparency is expected in 0..1; 0.5 gives alpha 128.
            val alpha = (userPreferences.trackTransparency * 255).roundToInt()

            // Sauvegarde l'état du canevas et applique une transparence globale.
            val saveCount = canvas.saveLayerAlpha(0f, 0f, right.toFloat(), bottom.toFloat(), alpha)

            // The outline is drawn first and is wider, so the coloured line on top leaves a black
            // edge trackBorderWidth wide on each side. Both strokes go into the same layer, so the
            // transparency is applied once to the combined result rather than to each stroke.
            pointsToUse.forEachIndexed { index, point ->
                sourceToViewCoord(point.renderPoint!!, viewPoint)
                if (index < 1)
                    linePath.moveTo(viewPoint.x, viewPoint.y)
                else
                    linePath.lineTo(viewPoint.x, viewPoint.y)
            }
            canvas.drawPath(linePath, outlinePaint)
            // linePath is shared by both passes and by every route, so it is emptied after each
            // draw; otherwise the next pass would add its points to the old shape.
            linePath.reset()

            routePaint.color = pointColor

            pointsToUse.forEachIndexed { index, point ->
                sourceToViewCoord(point.renderPoint!!, viewPoint)
                if (index < 1)
                    linePath.moveTo(viewPoint.x, viewPoint.y)
                else
                    linePath.lineTo(viewPoint.x, viewPoint.y)
            }

            canvas.drawPath(linePath, routePaint)
            linePath.reset()

            canvas.restoreToCount(saveCount)
        }
    }

    override fun onReady() {
        super.onReady()
        // For 90 and 270 orientations the source width and height swap roles, so a 1000×2000 image
        // scales relative x by 2000 and relative y by 1000.
        val sourceWidth = when (appliedOrientation) {
            ORIENTATION_90, ORIENTATION_270 -> sHeight
            else -> sWidth
        }
        val sourceHeight = when (appliedOrientation) {
            ORIENTATION_90, ORIENTATION_270 -> sWidth
            else -> sHeight
        }
        for (traceData in routes) {
            // renderPoint is derived from the relative 0..1 coordinates; a relative point (0.5,
            // 0.25) on a 2000×1000 image becomes (1000, 250).
            traceData.points = traceData.points.map {
                it.copy(renderPoint = PointF(sourceWidth * it.relativePoint.x, sourceHeight * it.relativePoint.y))
            }
        }
    }

    fun setRoutes(routes: List<Route>) {
        this.routes = routes
        // Routes set after the image is ready get their image positions at once.
        if (isReady) onReady()
        // Redraws at once, so the new routes show whether or not onReady ran.
        invalidate()
    }

    fun setSelectionListener(listener: RouteSelectionListener) {
        selectionListener = listener
    }
}
