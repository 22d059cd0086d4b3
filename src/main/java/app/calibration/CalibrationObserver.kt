/*
 * Feeds an observed value into the calibration screen, picked by kind. Kind 0 shows a Bitmap as
 * the map image, kind 1 sets annotation points, kind 2 toggles the progress bar and any other kind
 * draws a PointF track. Each value is cast unchecked, so a value of the wrong type throws
 * ClassCastException.
 */
package app.calibration

import android.graphics.Bitmap
import android.graphics.PointF
import android.view.View
import android.widget.ProgressBar
import androidx.lifecycle.Observer
import com.davemorrissey.labs.subscaleview.ImageSource
import com.belvotra.control.calibration.CalibrationMapActivity
import com.belvotra.control.calibration.CalibrationMapView
import com.belvotra.control.database.Point

internal class CalibrationObserver(private val activity: CalibrationMapActivity, private val kind: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> (activity.binding.mapView as CalibrationMapView).setImage(ImageSource.bitmap(value as Bitmap))
            1 -> (activity.binding.mapView as CalibrationMapView).setAnnotationPoints(value as List<Point>)
            // GONE, rather than INVISIBLE, also frees the bar's layout space.
            2 -> (activity.binding.progressBar as ProgressBar).visibility = if (value as Boolean) View.VISIBLE else View.GONE
            else -> (activity.binding.mapView as CalibrationMapView).setTrack(value as List<PointF>)
        }
    }
}
