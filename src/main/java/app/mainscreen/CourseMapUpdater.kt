package app.mainscreen

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

/**
 * Builds one map marker per course and, on first load, moves the camera to the first course's
 * start.
 */
class CourseMapUpdater(
    private val courses: List<RunListItemModel>,
    private val mapViewModel: MapViewModel,
    private val coursesState: MutableState<List<Pair<RunListItemModel, MapMarker>>>
) {

    fun update() {
        // Replaces the whole list so Compose sees a new value; an empty course list clears all
        // markers.
        coursesState.value = courses.map { courseModel ->
            Pair(
                courseModel,
                MapMarker(courseModel.startLatLng)
            )
        }

        // Only center the map on the first course while it still shows the default position
        if (mapViewModel.position.target == LatLng(0.0, 0.0)) {
            // With no courses the camera stays where it is.
            courses.firstOrNull()?.let { firstCourse ->
                val cameraPosition = CameraPosition(
                    firstCourse.startLatLng,
                    10f,
                    0f,
                    0f
                )

                // The map may arrive on another thread; under the lock the camera is either stored
                // for later or animated now, never lost between the two.
                synchronized(mapViewModel.lock) {
                    val mapInstance = mapViewModel.map

                    if (mapInstance == null) {
                        // No map yet: keep the position so it can be applied once the map exists.
                        mapViewModel.cameraPosition.value = cameraPosition
                    } else {
                        mapInstance.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                cameraPosition
                            )
                        )
                    }
                }
            }
        }
    }
}
