/*
 * Builds the display summary of one route for the comparison list. Time and distance come from the
 * last point and fall back to zero when there are no points, and the colour falls back to blue.
 */
package syrovo

import androidx.compose.ui.graphics.Color
import app.database.Route
import app.prefs.DistanceFormatter

data class CompareRouteInfo(
    val routeId: String,
    val color: Color,
    val formattedTime: String,
    val formattedDistance: String,
    val altitudeGain: String?
) {
    companion object {
        /** The route's total time and distance, and its climb when the points have elevations. */
        fun from(route: Route, formatter: DistanceFormatter): CompareRouteInfo {
            val last = route.points.lastOrNull()
            val elevations = route.points.mapNotNull { it.elevation }
            // Counts only rises between consecutive known elevations, skipping points without one:
            // 100, 120, 110, 130 gives 20 + 0 + 20 = 40.
            val gain = elevations.zipWithNext { a, b -> maxOf(0.0, b - a) }.sum()
            return CompareRouteInfo(
                route.id, route.color ?: Color.Blue, DistanceFormatter.formatTime((last?.seconds ?: 0).toDouble(), true, true),
                formatter.formatDistance(last?.distance ?: 0.0, false), if (elevations.isEmpty()) null else "${gain.toInt()} m",
            )
        }
    }
}
