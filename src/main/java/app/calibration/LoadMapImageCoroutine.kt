package app.calibration

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PointF
import com.belvotra.control.database.Location
import com.belvotra.control.database.Run
import app.database.RunSyncer
import app.calibration.RunViewModel.Companion.mapToPoints
import geometry.xY

suspend fun loadMapImage(viewModel: RunViewModel, path: String) {
    val repo: RunSyncer = viewModel.repository
    // runId is set before any lookup so that later saves and loads use this run.
    viewModel.runId = path
    val runPoints: List<Location> = repo.getLocations(path)
    val run: Run = repo.getRunById(path)
    // With no map image path the function returns early and none of the streams are updated.
    val mapPath: String = run.mapImagePath(viewModel.context) ?: return
    val mapBitmap: Bitmap = BitmapFactory.decodeFile(mapPath)
    val firstPoint: PointF? = runPoints.firstOrNull()?.xY
    val lastPoint: PointF? = runPoints.lastOrNull()?.xY
    // A (0,0) position is treated as not placed, at either end of the track.
    if (firstPoint == PointF(0f, 0f) || lastPoint == PointF(0f, 0f)) {
        // Sem posição no mapa: calcula pelas dimensões do bitmap.
        viewModel.progress.postValue(
            viewModel.mapToPoints(
                runPoints,
                mapBitmap.width,
                mapBitmap.height,
            )
        )
    } else {
        // Usa as posições já salvas no mapa.
        val points: List<PointF> =
            runPoints.map { location: Location ->
                PointF(location.mapX!!, location.mapY!!)
            }
        viewModel.progress.postValue(points)
    }

    // Load saved error points and show on map
    val errorPoints = repo.getRunPoints(path)
    viewModel.errors.postValue(errorPoints)
    // The bitmap is posted last, after the points and error points.
    viewModel.runs.postValue(mapBitmap)
}
