/*
 * Persists a calibration. When the bitmap was rotated (ready), it first writes the bitmap to a
 * JPEG file. It then stores the location positions and calibration points, re-reads the run and
 * calls updateRunNow for its blank map image. busy is true for the whole save.
 */
package app.calibration

import android.graphics.Bitmap
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import app.database.RunSyncer
import com.belvotra.control.api.RunFileType
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.Run
import java.io.File
import java.io.FileOutputStream

suspend fun saveRun(viewModel: RunViewModel, runs: List<Location>, points: List<Point>) {
    viewModel.busy.postValue(true)
    // Salva o mapa ajustado em arquivo.
    if (viewModel.ready) {
        val rootDir: String? =
            viewModel.context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
        // The file is named only by runId, so each save overwrites the same file.
        val filePath = "$rootDir/${viewModel.runId}"
        val fileStream = FileOutputStream(File(filePath))

        // Grava o bitmap atual como JPEG.
        viewModel.runs.value?.compress(Bitmap.CompressFormat.JPEG, 90, fileStream)
        // The stream is closed before ExifInterface opens the file, so it reads a complete JPEG.
        fileStream.close()

        val original: ExifInterface = ExifInterface(File(filePath))
        // Orientation is set to normal since the pixels are already rotated.
        original.setAttribute(ExifInterface.TAG_ORIENTATION, "${ExifInterface.ORIENTATION_NORMAL}")
        // saveAttributes writes the changed orientation tag back into the same file.
        original.saveAttributes()
    }
    val repo: RunSyncer = viewModel.repository
    repo.updateLocationPositions(viewModel.runId, runs)
    repo.syncCalibrationPoints(viewModel.runId, points)

    // The run is read only after the location and point updates.
    val run: Run = repo.getRunById(viewModel.runId)
    repo.updateRunNow(
        run,
        listOf(RunFileType.MAP_BLANK_IMAGE),
    )
    viewModel.busy.postValue(false)
}
