/*
 * Composable content tied to a PromoCodeCallbacks owner and an int mask. Variant 0 calls O2_2.q
 * with the owner as its first argument and textButtonContent as the label, after the same
 * changed-mask check as the other content lambdas. Every other variant hands the owner and a value
 * derived from mask to Za.d_2.O.
 */
package app.ui.lambdas

import y0.*
import kotlin.jvm.internal.Lambda

import u0.O2_2

class PromoCodeSectionContent(val owner: PromoCodeCallbacks, val mask: Int, val variant: Int) :
    Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        val m = composerArg as y0.m_2
        when (variant) {
            0 -> {
                val intValue = (changedArg as Number).toInt()
                if ((intValue and 11) == 2 && (m as y0.p_2).x()) {
                    m.L()
                    return Unit
                }
                val content = PromoCodeComposables.textButtonContent
                val i = mask
                // Only bits 1 to 3 of mask are kept, then 805306368 (0x30000000) is ORed in. For
                // example, mask 7 gives 6 or 0x30000000.
                val changed = (i and 14) or 805306368
                O2_2.q(
                    this.owner,
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    content,
                    m,
                    changed,
                    0x1fe
                )
                return Unit
            }
            else -> {
                // The lowest bit is always set, so mask 4 becomes 5 and mask 5 stays 5 before
                // d_2.T turns it into the changed value.
                val i2 = (this.mask or 1)
                val changed = y0.d_2.T(i2)
                Za.d_2.O(this.owner, m, changed)
                return Unit
            }
        }
    }
}
