/*
 * Immutable snapshot of the map image path, routes, per-route infos and progress flag.
 */
package syrovo

import app.database.Route
import syrovo.CompareRouteInfo

data class SyroVoUiState(
        val mapImagePath: String?,
        val routes: List<Route>,
        val routeInfos: List<CompareRouteInfo>,
        val showProgress: Boolean
)
