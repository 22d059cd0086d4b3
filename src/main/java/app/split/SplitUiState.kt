package app.split

import com.belvotra.control.database.Location
import com.belvotra.control.database.Point

/**
 * currentIndex is the first location handed to the new run; earlier locations stay in the existing
 * run.
 */
data class SplitUiState(
  val currentIndex: Int = 0,
  val locations: List<Location> = listOf(),
  val points: List<Point> = listOf(),
  val routePoints: List<Location> = listOf(),
  val filteredRoutePoints: List<Location> = listOf(),
  val mapImagePath: String? = null,
  val showProgress: Boolean = false,
  val displayWarning: Boolean = false,
)
