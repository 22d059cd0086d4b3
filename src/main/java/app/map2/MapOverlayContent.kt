/*
 * Wraps the overlay control row in an elevated card and passes every value and callback through
 * unchanged. The caller's modifier applies to the card.
 */
package app.map2

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ElevatedCard
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun MapOverlayContent(
    modifier: Modifier, title: String, playState: LoadState, label: String,
    onLabelClick: () -> Unit, onPlayPause: () -> Unit, onStop: () -> Unit,
) {
    // An Int argument to RoundedCornerShape is a percentage of the card's size, not a dp value.
    ElevatedCard(modifier = modifier, shape = RoundedCornerShape(24)) {
        ElevatedCardContent(
            onLabelClick = onLabelClick, title = title,
            onPlayPause = onPlayPause, onStop = onStop,
            label = label, playState = playState,
        )
    }
}
