/*
 * Draws one piece of promo code content per variant. Variants 0, 2 and 3 pass the text of the
 * invalid, valid and no-free-codes strings to p4_2.b, and the else branch does the same with the
 * header string. Variant 1 draws the auto-mirrored back arrow. All of them look the string up
 * through E.i_2.I with the composer. The companion keeps one shared instance for each of the five
 * variants.
 */
package app.ui.lambdas

import y0.*
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import com.belvotra.control.R

import kotlin.jvm.internal.Lambda

import u0.g1_2
import u0.p4_2

/**
 * The arity goes straight to Lambda. Every companion instance passes 2, which matches the two
 * parameters of invoke.
 */
class PromoLabelContent(arity: Int, val variant: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = composerArg as y0.m_2
                // Masking with 11 keeps bits 0, 1 and 3. Changed 2 or 6 gives 2 and can take L(),
                // while changed 1 gives 1 and always emits.
                if (((changedArg as Number).toInt() and 11) == 2 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    // Only the string and the composer differ from the defaults, and the same
                    // argument list repeats in every text branch, so a style change must be made
                    // in each one.
                    p4_2.b(
                        E.i_2.I(composer, R.string.promocode_invalid), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            1 -> {
                val composer = composerArg as y0.m_2
                if (((changedArg as Number).toInt() and 11) == 2 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    // Unlike the labels, the description "Back" is a fixed literal and does not
                    // come from string resources.
                    g1_2.b(Icons.AutoMirrored.Filled.ArrowBack, "Back", null, 0L, composer, 48, 12)
                }
                return Unit
            }
            2 -> {
                val composer = composerArg as y0.m_2
                if (((changedArg as Number).toInt() and 11) == 2 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    p4_2.b(
                        E.i_2.I(composer, R.string.promocode_valid), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            3 -> {
                val composer = composerArg as y0.m_2
                if (((changedArg as Number).toInt() and 11) == 2 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    p4_2.b(
                        E.i_2.I(composer, R.string.promocode_no_free_codes), null, 0L, 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            else -> {
                val composer = composerArg as y0.m_2
                if (((changedArg as Number).toInt() and 11) == 2 && (composer as y0.p_2).x()) {
                    composer.L()
                } else {
                    p4_2.b(
                        E.i_2.I(composer, R.string.header_promocode), null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
        }
    }

    /**
     * Each field is built once with the class and holds only its variant, so the same instance is
     * handed out wherever that label is used.
     */
    companion object {
        @JvmField
        val invalidCodeLabel = PromoLabelContent(2, 0)

        @JvmField
        val backIcon = PromoLabelContent(2, 1)

        @JvmField
        val validCodeLabel = PromoLabelContent(2, 2)

        @JvmField
        val noFreeCodesLabel = PromoLabelContent(2, 3)

        @JvmField
        val headerLabel = PromoLabelContent(2, 4)
    }
}
