package app.details

/**
 * Empty until the series builder publishes data.
 */
data class ChartsUiState(
    val data: List<ChartValue>,
)
