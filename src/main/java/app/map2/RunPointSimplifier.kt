/*
 * Builds the detail screen's state for one run: it reads the route, points and run record from the
 * repository, derives the display rows and statistics, and applies them all in a single uiState
 * update. That update clears isLoading and sets needsToResetMap. Only after the update can a
 * background thumbnail job start, and invoke does not wait for it.
 */
package app.map2

import app.details.StatMetric
import com.belvotra.control.database.PointType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Loads a run's locations and points, shifts point indexes so the start point is at zero,
 * samples the route rows and publishes them together with the run statistics.
 *
 * The map thumbnail is regenerated when forced or when none exists yet.
 */
internal class RunPointSimplifier(
    private val viewModel: RunDetailViewModel,
    private val runId: String,
    private val forceUpdate: Boolean
) {
    suspend fun invoke() {
        val locations = viewModel.repository.withPaceAndDistance(viewModel.repository.getRunRoute(runId))
        val originalPoints = viewModel.repository.getRunPoints(runId)
        // first throws when no point has type START, so a run without one stops loading here.
        val startIndex = originalPoints.first { it.type == PointType.START }.index
        // Example: with a start index of 5, a point at index 12 becomes 7, and any point before
        // the start gets a negative index.
        val points = originalPoints.map { it.copy(index = it.index - startIndex) }
        val allPoints = viewModel.repository.buildLocationRows(locations, points)
        // Sampling step derived from the number of locations, at least 1
        val step = if (locations.size >= 300) locations.size / 300 else 1
        // Keeps rows 0, step, 2×step and so on, so the first row is always kept.
        val filteredRoutePoints = allPoints.filterIndexed { index, _ -> index % step == 0 }
        val run = viewModel.repository.getRunById(runId)
        val runDetailInfos = viewModel.buildRunDetails(run)
        val statsFromLocations = viewModel.buildStatistics(locations, points)
        val basicInfos = runDetailInfos + statsFromLocations
        // The summary keeps only these five metrics, in the order they appear in basicInfos.
        val highlightedInfos = basicInfos.filter { info ->
            info.label == StatMetric.HRAvg
                || info.label == StatMetric.Distance
                || info.label == StatMetric.Duration
                || info.label == StatMetric.PaceAvg
                || info.label == StatMetric.ElevGain
        }
        val context = viewModel.context
        val userPreferences = viewModel.userPreferences
        viewModel.uiState.update { state ->
            state.copy(
                run = run,
                locations = locations,
                points = points,
                hasMapPointsSet = locations.firstOrNull()?.mapX != null,
                routePoints = allPoints,
                filteredRoutePoints = filteredRoutePoints,
                mapImagePath = run.mapImagePath(context),
                showImageMap = run.mapImagePath(context) != null,
                basicInfos = basicInfos,
                summaryInfos = highlightedInfos,
                user = userPreferences.currentUser(),
                isLoading = false,
                needsToResetMap = true
            )
        }
        // The new scope is not tied to the view model, so the thumbnail job may outlive this call;
        // its errors go to viewModel.exceptionHandler.
        if (forceUpdate || run.mapThumbnailPath(context) == null) {
            CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) {
                generateThumbnail(viewModel, runId)
            }
        }
    }
}
