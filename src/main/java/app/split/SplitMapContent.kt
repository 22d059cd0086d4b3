package app.split

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import app.map2.TrackImageView
import app.prefs.UserPreferences
import com.belvotra.control.R
import com.davemorrissey.labs.subscaleview.ImageSource
import com.google.maps.android.compose.GoogleMap
import com.google.maps.android.compose.Marker
import com.google.maps.android.compose.MarkerState
import com.google.maps.android.compose.Polyline

/**
 * The split screen's body: the track (on its map image, else on a Google map) with the split
 * point, and a slider that moves the split point along the track.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun SplitMapContent(modifier: Modifier, viewModel: RunSplitViewModel, userPreferences: UserPreferences) {
    val state by viewModel.uiState.collectAsState()
    // Clamped so a stale index stays in range after the track shrinks. An empty track gives 0.
    val index = state.currentIndex.coerceIn(0, (state.locations.size - 1).coerceAtLeast(0))
    Column(modifier.fillMaxSize()) {
        val mapImagePath = state.mapImagePath
        // A map image, when the run has one, wins over the Google map.
        if (mapImagePath != null) {
            AndroidView(
                factory = { context: Context ->
                    TrackImageView(context, null).apply {
                        setImage(ImageSource.uri(mapImagePath))
                        setControlPoints(state.points)
                        setTrack(state.locations)
                    }
                },
                modifier = Modifier.fillMaxWidth().weight(1f),
                update = { if (it.isReady) it.selectTrackPoint(index, 0) },
            )
        } else {
            // The split comes from routePoints while the slider spans locations, and getOrNull
            // covers a shorter routePoints.
            val split = state.routePoints.getOrNull(index)?.location
            GoogleMap(Modifier.fillMaxWidth().weight(1f)) {
                val track = state.filteredRoutePoints.map { it.location }
                // A polyline needs at least two points.
                if (track.size > 1) Polyline(points = track)
                if (split != null) Marker(state = MarkerState(split))
            }
        }
        state.routePoints.getOrNull(index)?.let {
            Text("${it.formattedTime}  ${it.formattedDistance}", Modifier.padding(horizontal = 16.dp))
        }
        // With one location or none the range would be empty, so the slider is left out.
        if (state.locations.size > 1) {
            Slider(
                value = index.toFloat(),
                onValueChange = { viewModel.listener.invoke(it.toInt()) },
                valueRange = 0f..(state.locations.size - 1).toFloat(),
                modifier = Modifier.padding(horizontal = 16.dp),
            )
        }
    }
}

/** Asks before the split: the part after the split point becomes a new run. */
@Composable
fun SplitWarningDialog(onConfirm: () -> Any, onDismiss: () -> Any) {
    // Tapping outside or pressing back also calls onDismiss. What the callbacks return is ignored.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        title = { ToolbarContent.playLeagueText.invoke(currentComposer, 0) },
        text = { Text(stringResource(R.string.split_warning)) },
        confirmButton = { TextButton({ onConfirm() }) { TextButtonContent.finishText.invoke(this, currentComposer, 0) } },
        dismissButton = { TextButton({ onDismiss() }) { TextButtonContent.backText.invoke(this, currentComposer, 0) } },
    )
}
