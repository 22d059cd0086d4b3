/*
 * Holds two slots driven by SplitUiState. Flag 0 draws the finish button, which raises the warning
 * through ActivityActions flag 1; flag 1 draws the body, with the map once route points exist and
 * the save warning dialog while displayWarning is true.
 */
package app.split

import app.share.screens.composeWith
import com.belvotra.control.splittrack.SplitTrackActivity
import kotlin.jvm.internal.Lambda
import y0.*

class AppBarContent private constructor(
    private val flag: Int,
    private val activity: SplitTrackActivity,
    private val state: y0.S0_2
) : Lambda<Unit>(3), (Any, y0.m_2, Int) -> Unit {

    // Argument order picks the flag: activity first gives flag 1, the body, and state first gives
    // flag 0, the finish button.
    constructor(activity: SplitTrackActivity, state: y0.S0_2) : this(1, activity, state)

    constructor(state: y0.S0_2, activity: SplitTrackActivity) : this(0, activity, state)

    override fun invoke(scope: Any, composer: y0.m_2, changed: Int) {
        when (flag) {
            0 -> {
                if ((changed and 0x51) == 16) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return
                    }
                }
                // True only when showProgress is false and currentIndex is above 0, so index 0
                // gives false whatever showProgress holds.
                val showProgress = !(state.value as SplitUiState).showProgress && (state.value as SplitUiState).currentIndex > 0
                u0.O2_2.q(ActivityActions(activity, 1), null, showProgress, null, null, null, null, null, null,
                    TextButtonContent.finishText, composer, 805306368, 506)
            }
            else -> {
                val paddingValues = scope as Y.x0_2
                // Example: changed 16 with f returning false becomes dirty 18, and 18 and 0x5b is
                // 18, so the early exit can run; if f returns true, dirty is 20, masking gives 16,
                // and the body draws.
                val dirty = if ((changed and 0xe) == 0) {
                    changed or (if ((composer as y0.p_2).f(paddingValues)) 4 else 2)
                } else {
                    changed
                }
                if ((dirty and 0x5b) == 18) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return
                    }
                }
                val composerImpl = composer as y0.p_2
                composerImpl.S(1261436401)
                if ((state.value as SplitUiState).routePoints.isNotEmpty()) {
                    val modifier = androidx.compose.foundation.layout.a.k(L0.n_2.a, paddingValues)
                    composeWith(composerImpl, 576) { SplitMapContent(modifier, activity.viewModel, activity.settings) }
                }
                composerImpl.p(false)
                if ((state.value as SplitUiState).displayWarning) {
                    composeWith(composerImpl, 0) { SplitWarningDialog(ActivityActions(activity, 2), ActivityActions(activity, 3)) }
                }
            }
        }
    }
}
