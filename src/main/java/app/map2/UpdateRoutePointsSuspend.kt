/*
 * Chooses which route points the map draws from the camera zoom: the full routePoints above level
 * 17, and filteredRoutePoints at or below it. The results go into the given Compose states: the
 * points, their polyline, one gradient span per segment, and markers for typed points.
 * previousZoom remembers the last rebuild, so calls that stay on the same side of 17 change
 * nothing.
 */
package app.map2

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.graphics.toArgb
import app.database.RoutePoint
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.StrokeStyle
import com.google.android.gms.maps.model.StyleSpan
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState
import com.belvotra.control.database.PointType

fun updateRoutePoints(
    cameraPositionState: CameraPositionState,
    routePoints: List<RoutePoint>,
    filteredRoutePoints: List<RoutePoint>,
    previousZoom: MutableFloatState,
    displayedRoutePoints: MutableState<List<RoutePoint>>,
    displayedPoly: MutableState<List<LatLng>>,
    coloredSegments: MutableState<List<StyleSpan>>,
    displayedPoints: MutableState<List<Pair<RoutePoint, MarkerState>>>
) {
    // A stored zoom of 0 is taken to mean nothing has been built yet, which forces a rebuild.
    val movedDistance = previousZoom.floatValue

    val currentZoom = cameraPositionState.position.zoom

    // Rebuild only on first run or when the zoom crosses level 17
    if (movedDistance == 0f ||

        (previousZoom.floatValue <= 17f &&
                currentZoom > 17f) ||

        (previousZoom.floatValue > 17f &&
                currentZoom <= 17f)
    ) {

        // For example, a previous zoom of 16 and a current zoom of 17.5 cross the threshold and
        // switch to the full list. Going on from 17.5 to 18 causes no rebuild.
        val zoom = if (
            cameraPositionState.position.zoom > 17f
        ) {

            routePoints
        } else {

            filteredRoutePoints

        }

        displayedRoutePoints.value =
            zoom

        displayedPoly.value =
            displayedRoutePoints.value.map {
                it.location
            }

        // A polyline of n points has n - 1 segments, and it gets n - 1 spans, each fading from the
        // previous point's color to this point's color. Index 0 yields null, which filterNotNull
        // removes.
        coloredSegments.value = displayedRoutePoints
            .value
            .mapIndexed { indexA, routePointA ->

                when (indexA) {

                    0 -> null

                    else -> StyleSpan(
                        StrokeStyle.gradientBuilder(
                            displayedRoutePoints.value[indexA - 1].color.toArgb(),
                            routePointA.color.toArgb()
                        ).build()
                    )
                }
            }.filterNotNull()

        // Markers always come from the full routePoints, whatever the zoom, and points with no
        // type or the CALIBRATION type are skipped. Every rebuild creates fresh MarkerState
        // objects.
        displayedPoints.value =
            routePoints
                .filter {
                    it.pointType !== null && it.pointType !== PointType.CALIBRATION
                }
                .map { routePoint ->

                    routePoint to MarkerState(
                        routePoint.location
                    )
                }

        // Stored only when the lists are rebuilt, so this holds the zoom of the last rebuild. A
        // zoom of exactly 17 counts as the filtered side of the threshold.
        previousZoom.floatValue =
            cameraPositionState.position.zoom
    }
}
