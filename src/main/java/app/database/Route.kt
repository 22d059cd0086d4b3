package app.database

import androidx.compose.ui.graphics.Color

/**
 * points is var, so the list can be replaced after the route is built.
 */
data class Route(
    val id: String,
    /** Color code. */
    val color: Color?,
    /** Route name. */
    val name: String,
    /** List of points in route. */
    var points: List<RoutePoint>
)
