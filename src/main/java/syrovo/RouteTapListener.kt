/*
 * Handles single taps on an image view in one of two ways, chosen by kind. Kind 0 casts the view
 * to RouteMapView and stores the tap, in image coordinates, in its touchPoint. Any other kind
 * casts the view to TrackImageView, finds the track point nearest the tap and passes its index to
 * that view's selection listener. Both branches do nothing until the view is ready.
 */
package syrovo

import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import app.map2.TrackImageView
import kotlin.math.abs
import kotlin.math.hypot

// Traite le clic (tap) sur le graphique
class RouteTapListener(
    private val view: SubsamplingScaleImageView,
    private val kind: Int
) : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val mapView = view as RouteMapView
                if (mapView.isReady) {
                    mapView.viewToSourceCoord(event.x, event.y, mapView.touchPoint)
                    val touchPoint = mapView.touchPoint
                    mapView.selectedIndex = 0
                    if (mapView.selectionListener != null) {
                        mapView.selectedIndex
                    }
                }
            }
            else -> {
                val imageView = view as TrackImageView
                if (imageView.isReady) {
                    val pointClickedOnScreen = imageView.let { tracker ->
                        val x = event.x
                        val y = event.y
                        val point = tracker.selectedViewPoint

                        tracker.viewToSourceCoord(x, y, point)

                        fun distance(other: PointF) =
                            abs(hypot(other.x - point.x, other.y - point.y))

                        // Starts above any real distance, so the first point always becomes the
                        // nearest; with no track points the reported index stays 0.
                        var minDistance = Float.MAX_VALUE
                        var nearestIndex = 0
                        for (trackPoint in tracker.trackPoints) {
                            val pointDistance = distance(trackPoint.point)
                            // Strict less-than keeps the earlier point when two are equally near,
                            // and indexOf returns the first equal element, so a repeated point
                            // reports its first index.
                            if (pointDistance < minDistance) {
                                nearestIndex = tracker.trackPoints.indexOf(trackPoint)
                                minDistance = pointDistance
                            }
                        }
                        nearestIndex
                    }
                    imageView.run {
                        selectionListener?.onIndexChanged(pointClickedOnScreen)
                    }
                }
            }
        }
        return super.onSingleTapUp(event)
    }
}
