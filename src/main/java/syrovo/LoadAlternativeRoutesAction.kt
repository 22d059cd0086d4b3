/*
 * Parses a route from the stream in the chosen import format, aligns it to the run's main segment
 * and publishes all segments as a new UI state. The progress flag is raised first and cleared by
 * that final state. routeName is used as the run id for both repository lookups.
 */
package syrovo

import androidx.compose.ui.graphics.Color
import app.database.Route
import app.importing.ImportMode
import syrovo.CompareRouteInfo
import app.routes.alignRoutePoints
import app.importer.RunStreamImporter
import io.buffer.FitFileImporter
import app.util.parseGpx
import java.io.InputStream

class LoadAlternativeRoutesAction(private val viewModel: SyroVoViewModel,
        private val routeName: String,
        private val importMode: ImportMode,
        private val inputStream: InputStream) {

    suspend fun run() {
        val context = viewModel.context
        val dataRepository = viewModel.dataRepository
        val uiStateFlow = viewModel.uiStateFlow

        // Show the progress indicator while the routes are loaded
        do {
            // The compareAndSet loop retries if another writer changed the state in between, so
            // that update is not lost.
            val oldValue = uiStateFlow.value
            val newValue = oldValue.copy(showProgress = true)
        } while (!uiStateFlow.compareAndSet(oldValue, newValue))

        val run = dataRepository.getRunById(routeName)
        val routes = dataRepository.getShareSegments(routeName).toMutableList()

        // first throws when no segment has the id main; the copy recolors that segment blue for
        // the comparison.
        val mainRoute = routes.first { it.id == "main" }.copy(color = Color.Blue)

        // For a .control file only the first imported run is used; an empty result gives null.
        val route = when (importMode) {
            ImportMode.CONTROL -> {
                val list = RunStreamImporter().readRuns(context, inputStream)
                list.firstOrNull()
            }
            ImportMode.FIT -> FitFileImporter(11).parseFitFile(null, inputStream)
            ImportMode.GPX -> parseGpx(inputStream)
        }

        // If parsing gave no route, an empty point list is aligned, so the alternative segment is
        // still added.
        val alternativeRoute = Route("alternative", Color.Magenta, "Alternative", alignRoutePoints(mainRoute, route?.getRoutePoints(viewModel.valueFormatter) ?: emptyList()))

        routes.add(alternativeRoute)

        do {
            val oldValue = uiStateFlow.value
            // Replaces the whole state instead of copying it, and sets showProgress to false to
            // end the progress indicator.
            val newValue = SyroVoUiState(
                    run.mapImagePath(context), routes, routes.map { CompareRouteInfo.from(it, viewModel.valueFormatter) }, false)
        } while (!uiStateFlow.compareAndSet(oldValue, newValue))
    }
}
