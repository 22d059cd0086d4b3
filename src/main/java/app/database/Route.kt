package app.database

import androidx.compose.ui.graphics.Color as x_2

/**
 * points is var, so the list can be replaced after the route is built.
 */
data class Route(
    val id: String,
    /** Color code. */
    val color: x_2?,
    /** Route name. */
    val name: String,
    /** List of points in route. */
    var points: List<RoutePoint>
)
