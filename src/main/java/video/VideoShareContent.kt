package video

import android.util.Log
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.share.screens.ShareContentLambda
import com.belvotra.control.share.video.VideoShareActivity
import kotlinx.coroutines.CoroutineExceptionHandler

/** The video screen: the themed scaffold of [ShareContentLambda]. */
@Composable
fun VideoShareContent(activity: VideoShareActivity) {
    // Invoked with the current composer, so the lambda's content joins this composition rather
    // than starting its own.
    ShareContentLambda(activity, 3)(currentComposer, 0)
}

/** Where a failed load of the replay is reported; the screen then stays without a preview. */
val shareExceptionHandler = CoroutineExceptionHandler { _, error -> Log.e("VideoShare", "replay load failed", error) }
