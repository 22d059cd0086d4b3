/*
 * Loads a run's stored segments, downloads another route by mainName and routeName, aligns it to
 * the main segment and publishes all segments. Progress is raised first and both branches clear
 * it, but only a successful download replaces the routes.
 */
package syrovo

import androidx.compose.ui.graphics.Color
import app.database.Route
import syrovo.CompareRouteInfo
import app.routes.alignRoutePoints

class LoadRoutesByNameAction(private val viewModel: SyroVoViewModel,
        private val runId: String,
        private val mainName: String,
        private val routeName: String,
        private val alternativeName: String?) {

    suspend fun run() {
        val dataRepository = viewModel.dataRepository

        // Show the progress indicator while the routes are loaded
        do {
            val oldValue = viewModel.uiStateFlow.value
            val newValue = oldValue.copy(showProgress = true)
        } while (!viewModel.uiStateFlow.compareAndSet(oldValue, newValue))

        val run = dataRepository.getRunById(runId)
        val routes = dataRepository.getShareSegments(runId).toMutableList()
        // first throws when no segment has the id main, so the load fails before any download
        // starts.
        val mainRoute = routes.first { it.id == "main" }.copy(color = Color.Blue)

        val alternativeRunFile = dataRepository.downloadRouteData(mainName, routeName)

        if (alternativeRunFile != null) {
            // A null alternativeName falls back to the label Alternative.
            val alternativeRoute = Route("alternative", Color.Magenta, alternativeName ?: "Alternative", alignRoutePoints(mainRoute, alternativeRunFile.getRoutePoints(viewModel.valueFormatter)))

            routes.add(alternativeRoute)

            do {
                val oldValue = viewModel.uiStateFlow.value
                val newValue = SyroVoUiState(
                        run.mapImagePath(viewModel.context), routes, routes.map { CompareRouteInfo.from(it, viewModel.valueFormatter) }, false)
            } while (!viewModel.uiStateFlow.compareAndSet(oldValue, newValue))
        } else {
            // With no download, the existing routes stay and only the progress flag is cleared.
            do {
                val oldValue = viewModel.uiStateFlow.value
                val newValue = oldValue.copy(showProgress = false)
            } while (!viewModel.uiStateFlow.compareAndSet(oldValue, newValue))
        }
    }
}
