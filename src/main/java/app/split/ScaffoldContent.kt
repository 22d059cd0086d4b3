/*
 * Builds the screen's outer layout and its top bar from one class picked by flag. Flag 1 calls
 * u0.T2_2.a with ScaffoldContent flag 0 and AppBarContent's body as wrapped lambdas; flag 0 calls
 * u0.t_2.b with the summary title, the back-arrow ActivityContent and the finish-button
 * AppBarContent. Both share the same state holder.
 */
package app.split

import com.belvotra.control.splittrack.SplitTrackActivity
import kotlin.jvm.internal.Lambda
import y0.*

class ScaffoldContent(
    private val activity: SplitTrackActivity,
    private val state: y0.S0_2,
    private val flag: Int
) : Lambda<Unit>(2), (y0.m_2, Int) -> Unit {

    override fun invoke(composer: y0.m_2, changed: Int) {
        when (flag) {
            0 -> if ((changed and 0xb) == 2 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                val colors = u0.v4_2.a(composer)
                u0.t_2.b(
                    ToolbarContent.summaryText, null,
                    G0.b_2.b(composer, -1373177016, ActivityContent(activity, 0)),
                    G0.b_2.b(composer, 388612415, AppBarContent(state, activity)),
                    0.0f, null, colors, composer, 3462, 178
                )
            }
            else -> if ((changed and 0xb) == 2 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                // Each child lambda goes through G0.b_2.b with its own fixed integer key.
                u0.T2_2.a(
                    null, G0.b_2.b(composer, -1060620466, ScaffoldContent(activity, state, 0)), null, null, null, 0,
                    0L, 0L, null, G0.b_2.b(composer, -721322919, AppBarContent(activity, state)), composer, 805306416, 509
                )
            }
        }
    }
}
