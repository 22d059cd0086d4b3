/*
 * Holds two composable bodies picked by flag: flag 0 draws the back-arrow control, wired to
 * ActivityActions flag 0 so a tap finishes the activity, and any other flag reads the view model's
 * uiState through oa.a.n and draws ScaffoldContent flag 1 inside AppTheme(false).
 */
package app.split

import androidx.compose.runtime.currentComposer
import app.share.screens.composeWith
import app.theme.AppTheme
import com.belvotra.control.splittrack.SplitTrackActivity
import kotlin.jvm.internal.Lambda
import y0.*

class ActivityContent(private val activity: SplitTrackActivity, private val flag: Int) : Lambda<Unit>(2), (y0.m_2, Int) -> Unit {

    override fun invoke(composer: y0.m_2, changed: Int) {
        when (flag) {
            0 -> {
                // With changed = 2, 2 and 0xb is 2, so when x() returns true, L() runs and nothing
                // is drawn; changed = 3 gives 3 and always draws.
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return
                    }
                }
                u0.O2_2.l(ActivityActions(activity, 0), null, false, null, null, ToolbarContent.backArrow, composer,
                    196608, 30)
            }
            else -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return
                    }
                }
                val uiState = oa.a.n(activity.viewModel.uiState, composer)
                composeWith(composer, 48) { AppTheme(false) { ScaffoldContent(activity, uiState, 1).invoke(currentComposer, 0) } }
            }
        }
    }
}
