/*
 * Draws the label of a text button from a string resource: flag 0 shows finish, flag 1 back, and
 * any other flag discard. The three shared instances are passed where a button content lambda
 * taking a row scope is expected, and the row scope itself is never read.
 */
package app.split

import com.belvotra.control.R
import kotlin.jvm.internal.Lambda
import y0.*

class TextButtonContent(arity: Int, private val flag: Int) : Lambda<Unit>(arity), (Y.E0_2, y0.m_2, Int) -> Unit {

    override fun invoke(rowScope: Y.E0_2, composer: y0.m_2, changed: Int) {
        when (flag) {
            // With changed 16, 16 and 0x51 is 16, so a true x() leads to L() and no label; changed
            // 17 masks to 17 and the label draws.
            0 -> if ((changed and 0x51) == 16 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                u0.p4_2.b(E.i_2.I(composer, R.string.finish), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 131070)
            }
            1 -> if ((changed and 0x51) == 16 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                u0.p4_2.b(E.i_2.I(composer, R.string.back), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 131070)
            }
            else -> if ((changed and 0x51) == 16 && (composer as y0.p_2).x()) {
                (composer as y0.p_2).L()
            } else {
                u0.p4_2.b(E.i_2.I(composer, R.string.discard), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, composer, 0, 0, 131070)
            }
        }
    }

    companion object {
        @JvmField
        val finishText = TextButtonContent(3, 0)

        @JvmField
        val backText = TextButtonContent(3, 1)

        @JvmField
        val discardText = TextButtonContent(3, 2)
    }
}
