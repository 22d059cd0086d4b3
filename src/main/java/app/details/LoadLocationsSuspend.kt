/*
 * Launches the chart series builder on the IO dispatcher, in a new scope not tied to the view
 * model, with the charts exception handler; invoke returns without waiting for it.
 */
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
        @Suppress("UNCHECKED_CAST")
        CoroutineScope(Dispatchers.IO).launch(
            viewModel.chartsLoader,
            block = ChartSeriesBuilder(locations, viewModel, null) as suspend CoroutineScope.() -> Unit
        )
    }
}
