package app.mainscreen

import androidx.compose.runtime.MutableState
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.MarkerState

/**
 * Builds one map marker per course and, on first load, moves the camera to the first course's
 * start.
 */
class CourseMapUpdater(
    private val courses: List<RunListItemModel>,
    private val mapViewModel: CameraPositionState,
    private val coursesState: MutableState<List<Pair<RunListItemModel, MarkerState>>>
) {

    fun update() {
        // Replaces the whole list so Compose sees a new value; an empty course list clears all
        // markers.
        coursesState.value = courses.map { courseModel ->
            Pair(
                courseModel,
                MarkerState(courseModel.startLatLng)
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

                // Without a map yet the camera state keeps the position and applies it once the map
                // exists.
                mapViewModel.position = cameraPosition
            }
        }
    }
}
