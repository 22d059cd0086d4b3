/*
 * Loads a run, its points other than calibration points, and its locations from the repository. It
 * derives the list rows and an elapsed-time label for each location, then writes all of them into
 * state in one update.
 */
package editpoints

import app.prefs.DistanceFormatter
import labels.formatPointTitle
import com.belvotra.control.database.PointType
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.flow.update

@PublishedApi
internal suspend fun loadRunData(viewModel: EditPointsViewModel, runId: String) {
	val service = viewModel.dataRepository
	val context = viewModel.context
	val run = service.getRunById(runId)
	val runPoints = service.getRunPoints(runId)
	val points = runPoints.filter { it.type != PointType.CALIBRATION }
	val locations = service.getLocations(runId)
	val routePoints = service.buildLocationRows(locations, points)

	// Each label counts seconds since the first location. For example, a location 90 s after the
	// first gives 90.0. An empty locations list never runs this lambda, so first() is not reached.
	val timestamps: List<String> = locations.map { row ->
		val seconds = ChronoUnit.SECONDS.between(locations.first().timestamp, row.timestamp).toDouble()
		DistanceFormatter.formatTime(seconds, true)
	}


	val listItems = points.mapIndexed { index, point ->
		val updated = point.copy(name = formatPointTitle(viewModel, context, point, index))
		// point.index selects a location, while the title uses the row's position among the
		// filtered points.
		val time = timestamps[point.index]
		EditPointsListItem(point.index, updated, time)
	}
	viewModel.uiState.update {
		it.copy(
			listItems = listItems,
			locations = locations,
			runId = runId,
			routePoints = routePoints,
			mapImagePath = run.mapImagePath(context),
			timestamps = timestamps
		)
	}
}
