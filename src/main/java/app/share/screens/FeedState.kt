package app.share.screens

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.Placeable

/** Places the clip picker's thumbnails side by side, [spacing] px apart. */
fun Placeable.PlacementScope.FeedState(
    placeables: List<Placeable>,
    spacing: Int,
    columns: Int,
    slot: MutableState<Float>,
    scale: MutableState<Float>,
) {
    // Only the first columns thumbnails are placed, all at y = 0; with spacing 40 the third goes
    // at x = 80. A negative columns makes take throw.
    placeables.take(columns).forEachIndexed { index, placeable -> placeable.place(index * spacing, 0) }
}
