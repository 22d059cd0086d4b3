/*
 * Emits one of three composable bodies chosen by kind, with a composer in p1. Only kind 0 reads
 * flags from p2. Kind 0 builds a layout node by hand and emits calls to z_2.a, r5.h_2.a and
 * K5.c_2.a inside it. These share one controller and initial color, and their change callbacks are
 * StateUpdateLambda instances over the tags state. Every other kind forwards its fields to
 * g0.e_2.a or q4.f_2.i with the lowest bit of changed set.
 */
package app.tags.screen

import S0.x_2
import Y.B_2
import Y.C_2
import app.share.screens.StateUpdateLambda
import kotlin.jvm.internal.Lambda
import app.common.support.z_2
import y0.Y_2
import y0.Z_2
import y0.k0_2
import y0.*

class TagsScreenLambda(
    @JvmField val first: Any,
    @JvmField val second: Any,
    @JvmField val color: Long,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as y0.m_2
                // Example: flags 2 or 6 give 2 under the 0xb mask, so x() is consulted, while
                // flags 3 give 3 and always emit.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    val horizontalAlignment: L0.g_2 = L0.b_2.n
                    val modifierCompanion = L0.n_2.a
                    val measurePolicy: C_2 = B_2.a(Y.o_2.c, horizontalAlignment, composer, 48)
                    val composerImpl = composer as y0.p_2
                    val compositeKeyHash = composerImpl.P_3
                    val localMap: k0_2 = composerImpl.m()
                    val materializedModifier: L0.q_2 = L0.a.d(modifierCompanion, composer)
                    val nodeFactory: k1.i_2 = k1.j_2.b
                    // Column node: create it when inserting, otherwise reuse the existing one
                    composerImpl.V()
                    if (composerImpl.O) {
                        composerImpl.l(nodeFactory)
                    } else {
                        composerImpl.e0()
                    }
                    y0.d_2.O(measurePolicy, k1.j_2.f, composer)
                    y0.d_2.O(localMap, k1.j_2.e, composer)
                    val keyHashSetter: k1.h_2 = k1.j_2.g
                    // The key hash is written when inserting or when the stored value G() differs
                    // from compositeKeyHash, so an unchanged node skips the write.
                    if (composerImpl.O || composerImpl.G() != compositeKeyHash) {
                        A1.j_2.z(compositeKeyHash, composerImpl, compositeKeyHash, keyHashSetter)
                    }
                    y0.d_2.O(materializedModifier, k1.j_2.d, composer)
                    val pickerModifier: L0.q_2 = androidx.compose.foundation.layout.c_2.f(
                        androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f),
                        300f,
                    )
                    // The same 16f serves as the top padding of the first call's modifier and as
                    // the l padding of the second call's modifier.
                    val topPadding = 16f
                    val paddedPickerModifier: L0.q_2 =
                        androidx.compose.foundation.layout.a.p(pickerModifier, 0.0f, topPadding, 0.0f, 0.0f, 13)
                    val tags = second as Y_2
                    val tagsChanged = composerImpl.f(tags)
                    var onColorChanged = composerImpl.G()
                    val empty: Z_2 = y0.l_2.a
                    // The callback is rebuilt only when composerImpl.f(tags) reports a change or
                    // the slot holds the y0.l_2.a sentinel; b0 then stores the new
                    // StateUpdateLambda(tags, 3). Otherwise the stored one is reused.
                    if (tagsChanged || onColorChanged === empty) {
                        onColorChanged = StateUpdateLambda(tags, 3)
                        composerImpl.b0(onColorChanged)
                    }
                    val initialColor = color
                    // Keeps bits 0x70 of changed and sets 6. For changed 0x32 this gives 0x36, and
                    // the z_2.a call also ORs in (0x32 shl 12) and 0xe000, which is 0x2000.
                    val pickerFlags = (changed and 0x70) or 6
                    val controller = first as d7.e_2
                    z_2.a(
                        paddedPickerModifier,
                        controller,
                        null,
                        onColorChanged as Function1<Any?, Unit>,
                        x_2(initialColor),
                        composer,
                        pickerFlags or ((changed shl 12) and 0xe000),
                    )
                    r5.h_2.a(
                        androidx.compose.foundation.layout.c_2.f(
                            androidx.compose.foundation.layout.a.l(
                                androidx.compose.foundation.layout.c_2.e(modifierCompanion, 1.0f),
                                topPadding,
                            ),
                            35f,
                        ),
                        controller,
                        0.0f,
                        0.0f,
                        0L,
                        null,
                        0.0f,
                        0L,
                        0.0f,
                        null,
                        x_2(initialColor),
                        composer,
                        pickerFlags,
                        changed and 0xe,
                    )
                    // The swatch gets its own cached callback, StateUpdateLambda(tags, 4), under
                    // the same rebuild rule as the first one.
                    val swatchModifier: L0.q_2 = androidx.compose.foundation.layout.c_2.m(modifierCompanion, 50f)
                    val swatchTagsChanged = composerImpl.f(tags)
                    var onSwatchChanged = composerImpl.G()
                    if (swatchTagsChanged || onSwatchChanged === empty) {
                        onSwatchChanged = StateUpdateLambda(tags, 4)
                        composerImpl.b0(onSwatchChanged)
                    }
                    K5.c_2.a(swatchModifier, onSwatchChanged as Function1<Any?, Unit>, composer, 6)
                    // Every child call above is emitted between V() and this p(true) call.
                    composerImpl.p(true)
                }
                return Unit
            }

            1 -> {
                val composer = p1 as y0.m_2
                // Sets the lowest bit of changed before T, as the other forwarding kind does; p2
                // is not read.
                val updatedChanged = y0.d_2.T(changed or 1)
                g0.e_2.a(first as l0.l_2, second as L0.q_2, color, composer, updatedChanged)
                return Unit
            }

            else -> {
                val composer = p1 as y0.m_2
                val updatedChanged = y0.d_2.T(changed or 1)
                val message = second as String
                // first is cast to String and passed before message; a non-String in either field
                // fails its cast.
                q4.f_2.i(first as String, message, color, composer, updatedChanged)
                return Unit
            }
        }
    }
}
