/*
 * Moves the selected-point marker to the chosen route point, then animates the camera there over
 * 200 ms and suspends until the animation finishes. A selection of -1 does nothing.
 */
package app.map2

import app.database.RoutePoint
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState

suspend fun moveCamera(
    selectedPoint: Int,
    cameraPositionState: CameraPositionState,
    selectedPointMarker: MarkerState,
    routePoints: List<RoutePoint>
) {
    if (selectedPoint == -1) return
    // The zoom is raised to at least 10: a zoom of 6 becomes 10, while 14 stays 14.
    val zoom = if (cameraPositionState.position.zoom < 10f) {
        10f
    } else
        cameraPositionState.position.zoom

    selectedPointMarker.position = routePoints[selectedPoint].location

    //Move camera to the point location
    cameraPositionState.animate(
        CameraUpdateFactory.newLatLngZoom(
            routePoints[selectedPoint].location,
            zoom
        ), durationMs = 200
    )
}
