package editpoints

import app.database.RoutePoint
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point

/**
 * Starts all empty or null and is filled by loadRunData.
 */
data class EditPointsUiState(
	val listItems: List<EditPointsListItem>,
	val locations: List<Location>, // locations for the Run
	val routePoints: List<RoutePoint>,
	val selectedItem: EditPointsListItem?,
	val runId: String?, // run ID
	val mapImagePath: String?, // path to map image
	val timestamps: List<String>,
	val displayResetDialog: Boolean,
	val removingPoint: EditPointsListItem?,
)
