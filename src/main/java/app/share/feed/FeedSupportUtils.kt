package app.share.feed

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.draggable
import androidx.compose.foundation.gestures.rememberDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.share.screens.ColumnContentLambda
import app.share.screens.IndexCallback
import app.share.screens.MeasureLayout
import app.share.screens.OffsetDragLambda
import app.share.screens.StateUpdateLambda
import app.share.screens.composeWith

/** The clip picker of the replay video. */
object FeedSupportUtils {
    /**
     * Each reader returns the state's current value. A read during composition subscribes the
     * caller to later changes.
     */
    fun readStart(state: MutableState<Float>) = state.value

    fun readEnd(state: MutableState<Float>) = state.value

    fun readTotal(state: MutableState<Float>) = state.value

    /**
     * The run as a strip of [thumbnails] with the clip as a frame over it; dragging the frame moves
     * the clip, reporting its last frame to [onEnd] and its first to [onStart] among [count] frames.
     */
    @Suppress("UNCHECKED_CAST")
    fun drawRenderedPoints(
        modifier: Modifier,
        columns: Int,
        thumbnails: List<*>,
        count: Int,
        onEnd: IndexCallback,
        onStart: IndexCallback,
        composer: Composer,
        changed: Int,
    ) = composeWith(composer, changed) {
        // Positions are in pixels along the strip. The clip spans the whole width once the size is
        // known.
        val start = remember { mutableStateOf(0f) }
        val end = remember { mutableStateOf(0f) }
        val total = remember { mutableStateOf(0f) }
        val scale = LocalDensity.current.density
        // Converted from pixels to dp for width(). A negative span is clamped to zero width.
        val clipWidth = with(LocalDensity.current) { (end.value - start.value).coerceAtLeast(0f).toDp() }
        val startState = start as MutableState<Any?>
        // Every size change resets end to the full width, while start keeps its value.
        Box(modifier.height(56.dp).onSizeChanged {
            total.value = it.width.toFloat()
            end.value = total.value
        }) {
            // Each column's width is the strip width divided by columns, truncated. For example,
            // 1080 px over 8 columns gives 135 px.
            Layout(
                content = { thumbnails.forEach { Image((it as Bitmap).asImageBitmap(), null, Modifier.size(56.dp), contentScale = ContentScale.Crop) } },
                measurePolicy = MeasureLayout((total.value / columns).toInt(), columns, start, end),
            )
            // Declared after the strip, so the frame is drawn on top of the thumbnails.
            Box(
                Modifier.offset(StateUpdateLambda(startState, 1) as Density.() -> IntOffset)
                    .width(clipWidth)
                    .fillMaxHeight()
                    .border(3.dp, Color.Yellow)
                    .draggable(
                        rememberDraggableState(ColumnContentLambda(onEnd, onStart, start, end, total, count) as (Float) -> Unit),
                        Orientation.Horizontal,
                    ),
            )
            Box(
                Modifier.offset(OffsetDragLambda(scale, startState, 0) as Density.() -> IntOffset)
                    .width(12.dp).fillMaxHeight().background(Color.Yellow),
            )
        }
    }
}
