/*
 * Forwards touch events to the gesture detector of the target view that kind selects. The
 * detector's result tells Android whether the event was consumed.
 */
package app.calibration

import android.view.MotionEvent
import android.view.View
import com.belvotra.control.calibration.CalibrationMapView
import syrovo.RouteMapView
import app.map2.TrackImageView

internal class CalibrationTouchListener(private val kind: Int, private val target: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                // Calling performClick keeps click handling and accessibility services informed
                // for this view.
                view.performClick()
                return (target as CalibrationMapView).gestureDetector.onTouchEvent(event)
            }
            1  ->  return (target as RouteMapView).gestureDetector.onTouchEvent(event)
            else -> return (target as TrackImageView).gestureDetector.onTouchEvent(event)
        }
    }
}
