/*
 * Emits the text label of a button from a string resource chosen by variant. Variant 0 shows
 * own_promocode, variant 1 shows code_to_own_promocode, and any other variant shows
 * promo_form_button. The first parameter is accepted to fit Function3 but is never read. The
 * companion keeps one instance per variant.
 */
package app.ui.lambdas

import y0.*
import com.belvotra.control.R

import kotlin.jvm.internal.Lambda

import u0.p4_2

class TextButtonContent(arity: Int, val variant: Int) : Lambda<Any?>(arity), Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(rowScope: Any?, composerArg: Any?, changedArg: Any?): Any? {
        val composer = composerArg as y0.m_2
        // The changed mask is converted once, before the branch, so every variant tests the same
        // value.
        val changed = (changedArg as Number).toInt()
        when (variant) {
            0 -> {
                // The mask here is 81 (bits 0, 4 and 6). For example, changed 16 gives 16, so a
                // composer whose x() is true takes L(). Changed 17 gives 17 and emits the text.
                if ((changed and 81) == 16 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    p4_2.b(
                        E.i_2.I(composer, R.string.own_promocode), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            1 -> {
                if ((changed and 81) == 16 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    p4_2.b(
                        E.i_2.I(composer, R.string.code_to_own_promocode), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
            else -> {
                if ((changed and 81) == 16 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    p4_2.b(
                        E.i_2.I(composer, R.string.promo_form_button), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
            }
        }
        // Every branch falls through to this one return, so all variants give Unit.
        return Unit
    }

    /**
     * Three shared instances, all built with arity 3 to match the three parameters of invoke.
     * promoFormButtonLabel relies on the else branch.
     */
    companion object {
        @JvmField
        val ownPromoCodeLabel = TextButtonContent(3, 0)

        @JvmField
        val codeToOwnPromoCodeLabel = TextButtonContent(3, 1)

        @JvmField
        val promoFormButtonLabel = TextButtonContent(3, 2)
    }
}
