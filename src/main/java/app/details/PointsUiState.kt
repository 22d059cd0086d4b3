/*
 * Point rows for the drawer, as published by BuildSummaryItemsSuspend.
 */
package app.details

data class PointsUiState(
    val pointItems: List<PointListItem>,
)
