package app.calibration

import android.graphics.PointF
import app.calibration.RunViewModel.Companion.mapToPoints
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType

/**
 * Reloads the run's locations and non-calibration points, mapping the locations to the current
 * bitmap's size. It then posts both lists, with busy set to true for the whole load.
 */
suspend fun loadPoints(viewModel: RunViewModel) {
    viewModel.busy.postValue(true)
    val runPoints: List<Location> = viewModel.repository.getLocations(viewModel.runId)
    // Needs runs to already hold a bitmap; otherwise the !! throws.
    val bitmapWidth: Int = viewModel.runs.value!!.width
    val bitmapHeight: Int = viewModel.runs.value!!.height
    val mappedPoints: List<PointF> =
        viewModel.mapToPoints(runPoints, bitmapWidth, bitmapHeight)
    val annotations: List<Point> =
        viewModel.repository.getRunPoints(viewModel.runId)
            .filter { it.type != PointType.CALIBRATION }
    viewModel.progress.postValue(mappedPoints)
    viewModel.errors.postValue(annotations)
    viewModel.busy.postValue(false)
}
