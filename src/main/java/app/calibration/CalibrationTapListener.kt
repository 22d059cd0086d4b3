/*
 * Handles a confirmed single tap on the calibration map. It converts the tap to image coordinates
 * and finds the nearest reference point. Then it either finishes a pending track tap or changes
 * the current track's selection. The view's snapshot, selection and button state are updated in a
 * fixed order for each case.
 */
package app.calibration

import android.content.Context
import android.graphics.PointF
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import app.common.support.CursorQueries
import com.belvotra.control.R
import com.belvotra.control.calibration.CalibrationMapView
import kotlin.math.abs
import kotlin.math.hypot

internal class CalibrationTapListener(private val view: CalibrationMapView, private val context: Context) :
    GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapConfirmed(event: MotionEvent): Boolean {
        CursorQueries.log(this, "")
        if (view.isReady) {
            val mapCoord: PointF = view.touchPoint
            // Writes into the view's shared touchPoint object, so its previous contents are
            // overwritten.
            view.viewToSourceCoord(event.x, event.y, mapCoord)
            var shortestDist: Float = Float.MAX_VALUE
            var closestIndex: Int = 0
            for (refPoint: PointF? in view.sourcePoints) {
                // Source points are scaled by the image size. For example, (0.5, 0.25) on a
                // 2000×1000 image becomes (1000, 250), and a tap at (1003, 254) is 5 away.
                val refScaledX: Float = refPoint!!.x * view.sWidth
                val refScaledY: Float = refPoint.y * view.sHeight
                val dist: Float = abs(
                    hypot(
                        (refScaledX - mapCoord.x).toDouble(),
                        (refScaledY - mapCoord.y).toDouble()
                    ).toFloat()
                )
                if (dist < shortestDist) {
                    // indexOf returns the first equal entry, so duplicate points resolve to the
                    // earliest index. With no source points, closestIndex stays 0.
                    closestIndex = view.sourcePoints.indexOf(refPoint)
                    shortestDist = dist
                }
            }
            if (view.awaitingTrackTap) {
                // The snapshot is taken before the selection changes here, but after it in the
                // other branches.
                view.snapshotCurrentTrack()
                CalibrationMapView.currentTrackOf(view).recordSelection()
                CalibrationMapView.selectPoint(view, closestIndex)
                view.awaitingTrackTap = false
                view.newButton.visibility = View.VISIBLE
            } else {

                ///////////////////////////////////////////////////////////////////////////
                // Ignorar clicks em area sem interesse de Marcador.
                ///////////////////////////////////////////////////////////////////////////
                val previousTrackPoint: Int? =
                    CalibrationMapView.findNearestPointIndex(
                        view,
                        mapCoord,
                        view.magnifierOffset
                    )
                // A tap near an existing track point removes that entry, re-selects it and tells
                // the user with a toast.
                if (previousTrackPoint != null) {
                    CalibrationMapView.currentTrackOf(view).calibrationPoints.remove(previousTrackPoint)
                    CalibrationMapView.currentTrackOf(view).recordSelection()
                    CalibrationMapView.selectPoint(view, previousTrackPoint)
                    val infoLabel: String = context.getString(R.string.switched_message)
                    Toast.makeText(context, infoLabel, Toast.LENGTH_SHORT).show()
                    view.snapshotCurrentTrack()
                } else if (CalibrationMapView.currentTrackOf(view).selectedIndex != -1) {
                    CalibrationMapView.selectPoint(view, closestIndex)
                    view.snapshotCurrentTrack()
                }
            }
        }
        // The tap is always reported as consumed, even when the view is not ready.
        return true
    }
}
