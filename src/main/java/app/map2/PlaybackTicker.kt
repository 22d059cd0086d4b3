package app.map2

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// One replay step: advances the replay time by the chosen speed and moves the selection
// to the first route point not yet passed.
class PlaybackTicker(
    private val run: MapUiState, private val onFinished: () -> Unit,
    private val segments: List<Double>, private val startIndex: Int,
    private val progress: MutableState<Double>, private val speedIndex: MutableState<Int>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(ws: CoroutineScope) {
        // A negative progress value or any state other than PLAYING makes this step do nothing.
        if (progress.value >= 0 && run.replayState == LoadState.PLAYING) {
            // routePoints must not be empty, or last() throws.
            if (progress.value >= run.routePoints.last().seconds) { onFinished()
                // At the end the selection moves to the final point and no time is added.
                run.selectionListener?.onIndexChanged(run.routePoints.lastIndex); return }
            delay(100L)
            // Each step adds speed times 0.1, e.g. 100 ms at speed 2.0 adds 0.2.
            progress.value += segments[speedIndex.value] * 0.1
            // The search starts at startIndex; if no point is at or past the progress time, the
            // selection stays where it was.
            for (i in startIndex..run.routePoints.lastIndex) { if (run.routePoints[i].seconds >= progress.value) {
                run.selectionListener?.onIndexChanged(i); break } }
        }
    }
}
