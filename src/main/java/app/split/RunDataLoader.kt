/*
 * Loads one run by id and publishes it as a new SplitUiState: the run goes into viewModel.run,
 * calibration points are dropped, and route rows built from locations and points are stored both
 * in full and thinned.
 */
package app.split

import com.belvotra.control.database.PointType
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class RunDataLoader(
    private val viewModel: RunSplitViewModel,
    private val runId: String,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val repository = viewModel.repository ?: return
        viewModel.run = repository.getRunById(runId)
        val locations = repository.getLocations(runId)
        val points = repository.getRunPoints(runId).filter { it.type != PointType.CALIBRATION }
        // Sampling step grows with the number of locations, one per 300
        val step = if (locations.size >= 300) locations.size / 300 else 1
        val routePoints = repository.buildLocationRows(locations, points)
        val sampledRoute = routePoints.mapIndexedNotNull { index, point ->
            if (index % step == 0) point else null
        }
        val mapImagePath = viewModel.run.mapImagePath(viewModel.context)
        val uiState = SplitUiState(
            locations = locations,
            points = points,
            routePoints = routePoints,
            filteredRoutePoints = sampledRoute,
            mapImagePath = mapImagePath
        )
        viewModel._uiState.value = uiState
    }
}
