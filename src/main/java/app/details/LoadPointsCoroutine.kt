package app.details

import app.map2.MapUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

// Starts building the summary items from the route's points and locations on the IO dispatcher.
class LoadPointsCoroutine(
    private val presenter: SummaryViewModel,
    private val routeState: MapUiState
) {

    suspend fun load() {
        // Points and locations are read once here, so later changes to routeState do not reach the
        // running build.
        val points = routeState.points
        val locations = routeState.locations
        // The scope is created per call and never kept, so nothing here can cancel the launched
        // work. load returns without waiting for it.
        CoroutineScope(Dispatchers.IO).launch(
            presenter.chartsLoader,
            block = { BuildSummaryItemsSuspend(points, presenter, locations)() }
        )
    }
}
