package app.calibration

import android.view.MotionEvent
import android.view.View
import com.belvotra.control.calibration.CalibrationMapView
import syrovo.RouteMapView
import app.map2.TrackImageView
import input.TapTimer

/**
 * Touch listener shared by several views; kind decides how target is cast, so the pair must match.
 */
internal class CalibrationTouchListener(private val kind: Int, private val target: Any) : View.OnTouchListener {
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        when (kind) {
            0 -> {
                val defaultIndex: Int = CalibrationMapView.DEFAULT_INDEX
                view.performClick()
                return (target as CalibrationMapView).gestureDetector.onTouchEvent(event)
            }
            1  ->  return (target as RouteMapView).gestureDetector.onTouchEvent(event)
            2  ->  {
                val timer: TapTimer = (target as TapTimer)
                if (event.action == MotionEvent.ACTION_UP) {
                    // A lift more than 300 ms after the previous one, or with a clock that went
                    // backwards, first clears tapping as a new sequence.
                    if (System.currentTimeMillis() - timer.lastTapTime !in 0L..300L) timer.tapping = false
                    timer.restart()
                    timer.tapping = true
                    timer.lastTapTime = System.currentTimeMillis()
                }
                // Returning false leaves the touch unconsumed so other handlers still see it.
                return false
            }
            else -> return (target as TrackImageView).gestureDetector.onTouchEvent(event)
        }
    }
}
