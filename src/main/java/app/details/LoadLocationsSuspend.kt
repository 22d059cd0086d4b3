package app.details

import app.map2.MapUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Converts final GPS rows into chart data off the main thread.
 */
class LoadLocationsSuspend(
    private val viewModel: ChartsViewModel,
    private val trackData: MapUiState,
) {
    suspend operator fun invoke() {
        val locations = trackData.locations
        // Runs in its own scope on the IO dispatcher, so it is not cancelled with the caller and
        // this function returns before the data is ready.
        CoroutineScope(Dispatchers.IO).launch(viewModel.chartsLoader) {
            ChartSeriesBuilder(locations, viewModel)()
        }
    }
}
