/*
 * Supplies one text slot of the alert dialog as a callback that takes a composer and an int. Kinds
 * 0, 2 and 4 pass dialog.title(), and every other kind passes dialog.message(), through i_2.I. The
 * result goes to p4_2.b with the composer, every other argument null, zero or false, and the last
 * int fixed at 131070. Each branch first tests i against the mask 11 and the composer's x(), and
 * calls L() instead of drawing when both tests agree.
 */
package app.analytics

import E.i_2
import u0.p4_2
import y0.*

// Title or message text of the alert dialog, selected by kind.
internal class AlertTextLambda(val dialog: ErrorKind, private val kind: Int) : Function2<m_2, Int, Unit> {
    // Takes the same two values with kind first, so AlertTextLambda(1, d) builds the same object
    // as AlertTextLambda(d, 1).
    constructor(i: Int, dialog: ErrorKind) : this(dialog, i)

    // Only the bits of i inside 11 matter. The text is drawn unless i and 11 is 2 and x() also
    // returns true. For i = 3, 3 and 11 is 3, so the text is drawn without calling x() or casting
    // the composer. For i = 2 or i = 6 (6 and 11 = 2), x() decides.
    override fun invoke(composer: m_2, i: Int) {
        when (kind) {
            // Kind 0 shows the title text.
            0 -> if ((i and 11) != 2 || !(composer as p_2).x()) {
                p4_2.b(
                    i_2.I(composer, dialog.title()),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            } else {
                // Reached only when i and 11 is 2 and x() returned true; no text call happens on
                // this pass.
                composer.L()
            }

            // Kind 1 shows the message text, and it is the only branch that brackets its text call
            // with composer calls.
            1 -> if ((i and 11) != 2 || !(composer as p_2).x()) {
                val composerImpl = composer as p_2
                // S(-102426758) runs only on the drawing path, right before p4_2.b; the else path
                // skips it together with the text.
                composerImpl.S(-102426758)
                p4_2.b(
                    i_2.I(composerImpl, dialog.message()),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composerImpl,
                    0,
                    0,
                    131070
                )
                // Matches the S call above on the same path, so the two calls are always made as a
                // pair around p4_2.b.
                composerImpl.p(false)
            } else {
                composer.L()
            }

            // Kind 2 repeats kind 0 exactly, title included.
            2 -> if ((i and 11) != 2 || !(composer as p_2).x()) {
                p4_2.b(
                    i_2.I(composer, dialog.title()),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            } else {
                composer.L()
            }

            // Kind 3 shows the message like kind 1 but without the S and p calls around it.
            3 -> if ((i and 11) != 2 || !(composer as p_2).x()) {
                p4_2.b(
                    i_2.I(composer, dialog.message()),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            } else {
                composer.L()
            }

            // Kind 4 shows the title again, the same as kinds 0 and 2.
            4 -> if ((i and 11) != 2 || !(composer as p_2).x()) {
                p4_2.b(
                    i_2.I(composer, dialog.title()),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            } else {
                composer.L()
            }

            else -> if ((i and 11) != 2 || !(composer as p_2).x()) {
                // Any kind outside 0 to 4, negative values included, lands here and shows the
                // message.
                p4_2.b(
                    i_2.I(composer, dialog.message()),
                    null,
                    0L,
                    0L,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    0,
                    0,
                    131070
                )
            } else {
                composer.L()
            }
        }
    }
}
