/*
 * Draws small toolbar pieces picked by flag: flag 0 the back label, flag 1 the back-arrow icon,
 * flag 2 the play league label, and any other flag the summary label. Each is exposed as a shared
 * instance so callers such as ActivityContent and ScaffoldContent pass the same object every time.
 */
package app.split

import com.belvotra.control.R
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import kotlin.jvm.internal.Lambda
import y0.*

class ToolbarContent(arity: Int, private val flag: Int) : Lambda<Unit>(arity), (y0.m_2, Int) -> Unit {

    override fun invoke(composer: y0.m_2, changed: Int) {
        when (flag) {
            // As in the other flags, changed 2 masks with 0xb to 2 and may end in L(); changed 6
            // masks to 2 as well, while 3 masks to 3 and always draws.
            0 -> if ((changed and 0xb) == 2 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                u0.p4_2.b(E.i_2.I(composer, R.string.back), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                    0, null, null, composer, 0, 0, 131070)
            }
            1 -> if ((changed and 0xb) == 2 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                // Unlike the labels, the icon's content description is the literal "Back", not a
                // string resource.
                u0.g1_2.b(Icons.AutoMirrored.Filled.ArrowBack, "Back", null, 0L, composer, 48, 12)
            }
            2 -> if ((changed and 0xb) == 2 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                u0.p4_2.b(E.i_2.I(composer, R.string.play_league), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131070)
            }
            else -> if ((changed and 0xb) == 2 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                u0.p4_2.b(E.i_2.I(composer, R.string.summary), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }

    companion object {
        @JvmField
        val backText = ToolbarContent(2, 0)

        @JvmField
        val backArrow = ToolbarContent(2, 1)

        @JvmField
        val playLeagueText = ToolbarContent(2, 2)

        @JvmField
        val summaryText = ToolbarContent(2, 3)
    }
}
