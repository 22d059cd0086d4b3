package app.details

import com.github.mikephil.charting.data.LineDataSet

/**
 * Empty until the series builder publishes data: one line per series, in display order.
 */
data class ChartsUiState(
    val charts: List<Pair<ChartSeries, LineDataSet>>,
)
