/*
 * Fills a dialog button slot by passing the click callback content, a singleton from another
 * package and a mask built from flags to O2_2.q or O2_2.l. Kinds 0 and 1 use O2_2.q with different
 * singletons and shifts, and every other kind uses O2_2.l. As with the dialog text, a branch calls
 * L() instead when i and 11 is 2 and x() is true.
 */
package app.analytics

import app.auth.AccountComposableSingletons
import app.auth.AuthComposableSingletons
import app.profile.ProfileComposableSingletons
import u0.O2_2
import y0.*

// Dialog button content; kind selects the button and its label.
internal class DialogContentLambda(private val flags: Int, private val kind: Int, val content: () -> Unit) : Function2<m_2, Int, Unit> {
    override fun invoke(composer: m_2, i: Int) {
        when (kind) {
            0 -> if ((i and 11) != 2 || !(composer as p_2).x()) {
                // The mask is ((flags shr 6) and 14) or 805306368. For flags = 0x40 it is 1 and 14
                // = 0, so only the constant remains. For flags = 0x80 it is 2 and 14 = 2, which
                // adds 2 to the constant.
                O2_2.q(
                    content,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    AccountComposableSingletons.a,
                    composer,
                    flags shr 6 and 14 or 805306368,
                    510
                )
            } else {
                composer.L()
            }

            // Kind 1 shifts by 3 instead of 6, so it reads lower bits of the same flags.
            1 -> if ((i and 11) != 2 || !(composer as p_2).x()) {
                O2_2.q(
                    content,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    AuthComposableSingletons.p,
                    composer,
                    flags shr 3 and 14 or 805306368,
                    510
                )
            } else {
                composer.L()
            }

            else -> if ((i and 11) != 2 || !(composer as p_2).x()) {
                // Any other kind uses shift 9, a different constant and a final 30.
                O2_2.l(
                    content,
                    null,
                    false,
                    null,
                    null,
                    ProfileComposableSingletons.b,
                    composer,
                    flags shr 9 and 14 or 196608,
                    30
                )
            } else {
                composer.L()
            }
        }
    }
}
