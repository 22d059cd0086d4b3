/*
 * Lays out one control row for the map overlay card: a text label button, a padded title, and two
 * icon buttons whose clicks go straight to the caller's lambdas. The play/pause icon is picked
 * from the replay state passed in, so the caller changes the icon by passing a new state. As an
 * extension on ColumnScope, the row can only be placed inside a column, such as a card's content.
 */
package app.map2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Stop
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp

// One row: label button, title, play/pause button and stop button.
@Composable
fun ColumnScope.ElevatedCardContent(
    onLabelClick: () -> Unit,
    title: String,
    onPlayPause: () -> Unit,
    onStop: () -> Unit,
    label: String,
    playState: LoadState,
) {
    // Center alignment keeps the label, the title and the icon buttons on one midline even though
    // their heights differ.
    Row(verticalAlignment = Alignment.CenterVertically) {
        TextButton(onClick = { onLabelClick() }) { Text(label) }
        // Both values are read during composition, so the padding follows the current resources
        // and screen density.
        val context = LocalContext.current
        val density = LocalDensity.current
        // The dimension resource is in pixels; convert it back to dp.
        Text(
            title,
            modifier = Modifier.padding(horizontal = (context.resources.getDimension(2131165771) / density.density).dp),
        )
        TextButton(onClick = { onPlayPause() }) { ReplayStateIcon(playState) }
        TextButton(onClick = { onStop() }) { StopIcon() }
    }
}

/** Pause while the replay plays, play otherwise. */
@Composable
private fun ReplayStateIcon(playState: LoadState) {
    // Every state other than PLAYING, including PAUSED and STOPPED, shows the play icon.
    if (playState == LoadState.PLAYING) Icon(Icons.Filled.Pause, "Pause") else Icon(Icons.Filled.PlayArrow, "Play")
}

@Composable
private fun StopIcon() {
    Icon(Icons.Filled.Stop, "Stop")
}
