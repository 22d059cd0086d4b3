package app.split

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.database.MapImageRenderer
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import com.belvotra.control.database.Run
import java.io.File
import java.io.FileOutputStream
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.time.Duration
import java.time.ZonedDateTime
import java.util.UUID
import kotlin.math.max
import kotlinx.coroutines.flow.update

class RunFinisher(private val viewModel: RunSplitViewModel) {
  suspend fun finish() {
    // Without locations there is nothing to split, so no progress indicator is shown.
    if (viewModel._uiState.value.locations.isEmpty()) return
    viewModel._uiState.update { it.copy(showProgress = true) }

    with(viewModel) {
      val currentIndex = _uiState.value.currentIndex
      val locations = _uiState.value.locations
      val points = _uiState.value.points

      // Everything from the current index onward moves to a new run; the rest stays in the existing one.
      val locations1 = locations.filterIndexed { index, _ -> index >= currentIndex }
      val points1 = points.filter { p -> p.index >= currentIndex }
      val locations2 = locations.filterIndexed { index, _ -> index < currentIndex }

      // Closes the existing run with an end point on its last kept location, e.g. currentIndex 40
      // puts it at index 39.
      repository?.insertPoint(
        Point(
          id = UUID.randomUUID().toString(),
          runId = run.id,
          index = locations2.size - 1,
          null,
          null,
          null,
          type = PointType.END,
        )
      )
      val location = locations1.firstOrNull() ?: return
      val cumulatedDistance0 = location.cumulatedDistance
      val newRun1Id = UUID.randomUUID().toString()
      val newRun1 = Run(
        id = newRun1Id,
        null,
        distance = max(((locations1.lastOrNull()?.cumulatedDistance ?: 0.0) - cumulatedDistance0), 0.0),
        duration = (locations1.last().timestamp?.let { Duration.between(locations1.first().timestamp!!, it) }?.seconds
          ?: 0).toInt(),
        link = run.link,
        null,
        null,
        name = run.name,
        notes = run.notes,
        timestamp = locations1.first().timestamp!!,
        tags = run.tags,
        updated = ZonedDateTime.now(),
        false,
      )
      // The new run's row comes first: its locations and points refer to it. They keep their ids,
      // so storing them with the new run id moves them out of the existing run.
      repository?.insertRun(newRun1)
      for (location1 in locations1.map {
        it.copy(
          runId = newRun1Id,
          cumulatedDistance = it.cumulatedDistance - cumulatedDistance0,
        )
      }) repository?.insertLocation(location1)
      // Shifts point indexes so the new run starts at zero, e.g. a point at 45 with currentIndex
      // 40 becomes 5.
      val points2 = points1.map {
        val index = it.index - locations2.size
        it.copy(runId = newRun1Id, index = index, type = if (index == 0) PointType.START else it.type)
      }
      for (point in points2) repository?.insertPoint(point)
      // The new run needs a start point at index 0.
      val point = points2.firstOrNull()?.takeIf { p -> p.index == 0 }
          ?: Point(
            id = UUID.randomUUID().toString(),
            runId = newRun1Id,
            index = 0,
            null,
            null,
            null,
            type = PointType.START,
          )
            .also { repository?.insertPoint(it) }
      val distance = (locations2.lastOrNull()?.cumulatedDistance ?: 0.0)
      // Assumes at least one location before the split index and non-null timestamps on both ends;
      // with currentIndex 0 the list is empty and first() throws.
      val duration = Duration.between(locations2.first().timestamp!!, locations2.last().timestamp!!).seconds.toInt()
      val updatedRun = run.copy(distance = distance, duration = duration)
      repository?.updateRunNow(updatedRun, null)
      _uiState.value.mapImagePath?.let {
        val newFile = photoFile(newRun1Id) ?: return@let
        Files.copy(File(it).toPath(), newFile.toPath(), StandardCopyOption.REPLACE_EXISTING)
        // The start point goes first so the thumbnail shows it even when it was created above
        // rather than shifted.
        val newPoints = points2.toMutableList()
        newPoints.add(0, point)
        val mapBitmap = BitmapFactory.decodeFile(newFile.absolutePath)
        val mapImageRenderer = MapImageRenderer(context)
        val image = mapImageRenderer.drawRoute(mapBitmap, locations1, newPoints)
        photoFile(newRun1Id + "-thumb")?.also {
          it.createNewFile()
          val fileOutputStream = FileOutputStream(it)
          image.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
          fileOutputStream.close()
        }
      }
      // The new run exists since the start; now that its locations, points and files are in place
      // it is stored again and sent to the cloud.
      repository?.syncRun(newRun1, false)
    }
  }
}
