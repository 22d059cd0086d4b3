package app.share.screens

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Replay
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.share.feed.FeedSupportUtils
import app.util.createControlPreview
import com.belvotra.control.R
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope

/** Where a failed preview, playback or export of the replay video is reported. */
val ShareCoroutineContext = CoroutineExceptionHandler { _, error -> Log.e("VideoShare", "replay video failed", error) }

/** The video screen's body: the frame shown, the clip picker over the run and the player controls. */
fun ShareScreenContent(modifier: Modifier, viewModel: ShareViewModel, composer: Composer, changed: Int) = composeWith(composer, changed) {
    val items by viewModel.items.collectAsState()
    // Thumbnails are rebuilt only when items changes. They are empty until the map image has
    // loaded.
    val thumbnails = remember(items) {
        // This gives about eight evenly spaced frames. 100 points give step 12 and thumbnails at
        // 0, 12, ..., 96, nine in all. Fewer than 8 points give one thumbnail each.
        val step = maxOf(1, items.size / THUMBNAILS)
        // With start equal to index, each thumbnail shows only that frame's runner, not a path.
        items.indices.step(step).mapNotNull { index ->
            viewModel.previewBitmap?.createControlPreview(ShareViewModel.framesAt(viewModel, items, index, index), null, viewModel.density, viewModel.context)
        }
    }
    Column(modifier.fillMaxSize().padding(16.dp)) {
        Box(Modifier.weight(1f).fillMaxWidth(), contentAlignment = Alignment.Center) {
            val frame = viewModel.previewImage.value
            // A spinner shows until the first frame has been drawn.
            if (frame != null) Image(frame.asImageBitmap(), contentDescription = null, Modifier.fillMaxSize()) else CircularProgressIndicator()
        }
        FeedSupportUtils.drawRenderedPoints(
            Modifier.fillMaxWidth().padding(vertical = 16.dp), THUMBNAILS, thumbnails, items.size,
            ScreenUpdateLambda(viewModel, 0), ScreenUpdateLambda(viewModel, 1), currentComposer, 0,
        )
        // The controls stay disabled until the track has points.
        ShareScreenControls(viewModel, items.isNotEmpty(), currentComposer, 0)
    }
}

/** Play and back-to-start buttons beside the playback's progress. */
@Suppress("UNCHECKED_CAST")
fun ShareScreenControls(screen: AccountActionLambda, enabled: Boolean, composer: Composer, changed: Int) = composeWith(composer, changed) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        // ScreenActionLambda kinds 0, 1 and 2 serve play, the progress read and restart, and the
        // casts rely on that.
        IconButton(onClick = ScreenActionLambda(screen, 0) as () -> Unit, enabled = enabled) { Icon(Icons.Filled.PlayArrow, "Play") }
        LinearProgressIndicator(progress = ScreenActionLambda(screen, 1) as () -> Float, modifier = Modifier.weight(1f))
        IconButton(onClick = ScreenActionLambda(screen, 2) as () -> Unit, enabled = enabled) { Icon(Icons.Filled.Replay, "Restart") }
    }
}

/** The clip's last frame follows a drag of the clip picker. */
class IndexUpdateCoroutine(val screen: AccountActionLambda, val index: Int, val flag: Boolean) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.endIndex.value = index
        // postValue can be called from any thread; the null reaches observers later on the main
        // thread.
        screen.shareLiveData.postValue(null)
    }
}

/** The clip's first frame follows the preview drawn for it; a made video no longer fits the clip. */
class ScreenSyncCoroutine(val screen: AccountActionLambda, val index: Int) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        screen.currentIndex.value = index
        // The progress bar starts again at 0 for the new clip.
        screen.progress.value = 0f
        // Setting value directly requires the main thread, unlike the postValue in
        // IndexUpdateCoroutine.
        screen.shareLiveData.value = null
    }
}

/** The video screen's fixed contents: the back icon, the title and the share label. */
object ButtonComposables {
    /**
     * These lambdas are created once with the object, so every composition reuses the same
     * instances.
     */
    private val backIcon: @Composable () -> Unit = { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "Back") }
    private val title: @Composable () -> Unit = { Text(stringResource(R.string.video_title)) }

    @JvmField
    val navigationIconContent = composableLambdaInstance(-11, false, backIcon)

    @JvmField
    val titleContent = composableLambdaInstance(-12, false, title)

    @JvmField
    val actionContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.shareVideo)) }
}

/**
 * Used both for the thumbnail step and by the clip picker.
 */
private const val THUMBNAILS = 8
