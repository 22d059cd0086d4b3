package app.map2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import u0.O2_2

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
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Label button sits first in the row, before the title.
        O2_2.q(onClick = { onLabelClick() }) { Text(label) }
        val context = LocalContext.current
        val density = LocalDensity.current
        // The dimension resource is in pixels; convert it back to dp.
        Text(
            title,
            modifier = Modifier.padding(horizontal = (context.resources.getDimension(2131165771) / density.density).dp),
        )
        // The icon follows playState, so it changes when the replay state changes.
        O2_2.q(onClick = { onPlayPause() }) { ReplayStateIcon(playState) }
        O2_2.q(onClick = { onStop() }) { StopIcon() }
    }
}
