/*
 * Supplies two Compose slot lambdas for VideoShareActivity. Kind 0 renders the top-bar action
 * through O2_2.q, passing VideoShareLambda(activity, 1) and ButtonComposables.actionContent. Any
 * other kind treats its first argument as the scaffold's PaddingValues and renders
 * ShareScreenContent with the activity's view model inside that padding.
 */
package app.share.screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.belvotra.control.share.video.VideoShareActivity
import u0.O2_2

/**
 * Top bar actions (kind 0) and scaffold body (other kinds) of the video share screen.
 */
class ShareBarLambda(
    val activity: VideoShareActivity,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Unit>(3), Function3<Any, Composer, Int, Unit> {
    override fun invoke(
        p1: Any,
        p2: Composer,
        p3: Int,
    ) {
        // Only kind 0 returns inside the when, so every other kind falls through to the body path
        // below.
        when (kind) {
            0 -> {
                // Kind 0 ignores p1 and skips its whole group when the masked flags equal 16 and
                // the composer is skipping.
                if ((p3 and 0x51) == 16 && p2.skipping) {
                    p2.skipToGroupEnd()
                    return
                }
                O2_2.q(
                    VideoShareLambda(activity, 1),
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    ButtonComposables.actionContent,
                    p2,
                    805306368,
                    510,
                )
                return
            }
        }
        // A non-zero kind must receive PaddingValues here, or the cast throws ClassCastException.
        val innerPadding = p1 as PaddingValues
        var changed = p3
        // Record whether the padding changed when the caller left it undecided.
        if ((changed and 0xe) == 0) {
            // Worked example: with p3 = 16 and unchanged padding, changed becomes 18, which passes
            // the skip test below. Had the padding changed, it would be 20, which masks to 16, and
            // the body recomposes.
            changed = changed or (if (p2.changed(innerPadding)) 4 else 2)
        }
        if ((changed and 0x5b) == 18 && p2.skipping) {
            p2.skipToGroupEnd()
            return
        }
        val modifier = Modifier.padding(innerPadding)
        ShareScreenContent(modifier, activity.viewModel, p2, 64)
        return
    }
}
