package app.common.support

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import app.mainscreen.CourseMapUpdater
import app.mainscreen.RunListItemModel
import com.google.maps.android.compose.CameraPositionState
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState

/**
 * The map tab of the launcher screen.
 */
object MainActivityCallbacksHolder {

    /**
     * One marker at the start of every run; a tap on a marker's title opens that run.
     */
    @Composable
    fun showMainContent(items: List<Any?>, cameraPositionState: CameraPositionState, onOpen: (Any?) -> Unit) {
        // The list starts empty, so the map first shows no markers until the updater fills them
        // in.
        val markers = remember { mutableStateOf(emptyList<Pair<RunListItemModel, MarkerState>>()) }
        // A new items list cancels a running update and starts another one.
        LaunchedEffect(items) {
            // Because of type erasure, this cast is unchecked. An element that is not a
            // RunListItemModel fails with ClassCastException only when it is read.
            @Suppress("UNCHECKED_CAST")
            CourseMapUpdater(items as List<RunListItemModel>, cameraPositionState, markers).update()
        }
        GoogleMap(cameraPositionState = cameraPositionState) {
            for ((item, state) in markers.value) {
                // onOpen receives the run's id, not the item. A tap on the info window, which
                // shows the title and snippet, is what opens the run.
                Marker(state = state, title = item.title, snippet = item.subTitle, onInfoWindowClick = { onOpen(item.runId) })
            }
        }
    }
}
