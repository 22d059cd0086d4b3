/*
 * Builds the nested composable tree of the video share screen from one class. The else kind wraps
 * kind 2 in AppTheme. Kind 2 passes kind 1 and ShareBarLambda(activity, 1) into T2_2.a. Kind 1
 * passes kind 0, ShareBarLambda(activity, 0) and top-bar colors into u0.t_2.b. Kind 0 emits
 * VideoShareLambda(activity, 0) with the navigation icon content. Each nested lambda goes through
 * G0.b_2.b with the current composer and its own fixed integer key before it is handed on.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.share.screens

import androidx.compose.runtime.Composer
import app.theme.AppTheme
import com.belvotra.control.share.video.VideoShareActivity
import u0.O2_2
import u0.T2_2
import androidx.compose.material3.TopAppBarColors
import u0.v4_2

/**
 * Composable content of the video share screen; [kind] selects the navigation
 * icon, the top bar, the scaffold or the themed root.
 */
class ShareContentLambda(
    val activity: VideoShareActivity,
    val kind: Int,
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    override fun invoke(
        composer: Composer,
        changed: Int,
    ) {
        // All kinds share this check: when the masked flags equal 2 and the composer is skipping,
        // nothing is emitted for this call.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Any kind other than 0, 1 and 2 renders the themed root, so an unknown kind falls into
        // AppTheme instead of failing.
        when (kind) {
            0 -> {
                O2_2.l(
                    VideoShareLambda(activity, 0),
                    null,
                    false,
                    null,
                    null,
                    ButtonComposables.navigationIconContent,
                    composer,
                    196608,
                    30,
                )
            }
            1 -> {
                // The colors come from v4_2.a in this composition and are passed as the bar's
                // colors argument.
                val colors: TopAppBarColors = v4_2.a(composer)
                u0.t_2.b(
                    ButtonComposables.titleContent,
                    null,
                    G0.b_2.b(composer, 1594171680, ShareContentLambda(activity, 0)),
                    G0.b_2.b(composer, 375069193, ShareBarLambda(activity, 0)),
                    0.0f,
                    null,
                    colors,
                    composer,
                    3462,
                    178,
                )
            }
            2 -> {
                T2_2.a(
                    null,
                    G0.b_2.b(composer, -1601477158, ShareContentLambda(activity, 1)),
                    null,
                    null,
                    null,
                    0,
                    0L,
                    0L,
                    null,
                    G0.b_2.b(composer, 326812207, ShareBarLambda(activity, 1)),
                    composer,
                    805306416,
                    509,
                )
            }
            else -> {
                // The first AppTheme argument is fixed to false here, while ScreenContentLambda
                // kind 2 passes its own enabled value in that position when it restarts the call.
                AppTheme(
                    false,
                    G0.b_2.b(composer, 1498643742, ShareContentLambda(activity, 2)),
                    composer,
                    48,
                )
            }
        }
    }
}
