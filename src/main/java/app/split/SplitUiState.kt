/*
 * Holds the immutable split screen state, which updates replace by copy; currentIndex marks the
 * first location that moves to the new run.
 */
package app.split

import app.database.RoutePoint
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point

data class SplitUiState(
  val currentIndex: Int = 0,
  val locations: List<Location> = listOf(),
  val points: List<Point> = listOf(),
  val routePoints: List<RoutePoint> = listOf(),
  val filteredRoutePoints: List<RoutePoint> = listOf(),
  val mapImagePath: String? = null,
  val showProgress: Boolean = false,
  val displayWarning: Boolean = false,
)
