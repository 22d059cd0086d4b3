/*
 * Builds one O2_2.q call whose content value and flag slice depend on kind: d_2.b for kind 0,
 * w9.c_2.g for kind 1 and z9.c_2.j for any other kind. Each variant passes the stored content
 * lambda first and the composer, plus an int made from a slice of flags masked with 0xe and ORed
 * with 0x30000000.
 */
package app.tags.screen

import Z9.B_2
import u0.O2_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import y0.*

class IconContent(
    val flags: Int,
    val kind: Int,
    val content: () -> Unit,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        when (kind) {
            0 -> {
                val currentComposer = composer as y0.m_2
                val changedFlags = changed as Int
                // Masking with 11 keeps bits 0, 1 and 3. If changed = 2, the result is 2, so the
                // call runs only when x() returns false, and L() runs otherwise. If changed = 3,
                // the result is 3 and the call runs without asking x().
                val mustCompose = (changedFlags and 11) != 2
                if (mustCompose || !(currentComposer as y0.p_2).x()) {
                    val mask = 0xe
                    val buttonContent = d_2.b
                    // Kind 0 reads bits 13 to 15 of flags: flags = 0x6000 shifts to 6, stays 6
                    // under 0xe, and combined becomes 0x30000006.
                    val shifted = flags shr 12
                    val shiftedMasked = shifted and mask
                    val combined = 0x30000000 or shiftedMasked
                    val modifier = null
                    val defaultMask = 0x1fe
                    O2_2.q(content, modifier, false, null, null, null, null, null, null, buttonContent, currentComposer, combined, defaultMask)
                } else {
                    (currentComposer as y0.p_2).L()
                }
                return B_2.a
            }
            1 -> {
                val currentComposer = composer as y0.m_2
                val changedFlags = changed as Int
                val mustCompose = (changedFlags and 11) != 2
                if (mustCompose || !(currentComposer as y0.p_2).x()) {
                    val mask = 0xe
                    val modifier = null
                    val buttonContent = w9.c_2.g
                    // Kind 1 masks flags in place, keeping only bits 1 to 3: flags = 0x1f leaves
                    // 0xe, giving 0x3000000e.
                    val masked = flags and mask
                    val combined = 0x30000000 or masked
                    val defaultMask = 0x1fe
                    O2_2.q(content, modifier, false, null, null, null, null, null, null, buttonContent, currentComposer, combined, defaultMask)
                } else {
                    (currentComposer as y0.p_2).L()
                }
                return B_2.a
            }
            else -> {
                val currentComposer = composer as y0.m_2
                val changedFlags = changed as Int
                val mustCompose = (changedFlags and 11) != 2
                if (mustCompose || !(currentComposer as y0.p_2).x()) {
                    val mask = 0xe
                    val modifier = null
                    val buttonContent = z9.c_2.j
                    // Other kinds read bits 4 to 6 of flags: flags = 0x30 shifts to 6, giving
                    // 0x30000006.
                    val shifted = flags shr 3
                    val shiftedMasked = shifted and mask
                    val combined = 0x30000000 or shiftedMasked
                    val defaultMask = 0x1fe
                    O2_2.q(content, modifier, false, null, null, null, null, null, null, buttonContent, currentComposer, combined, defaultMask)
                } else {
                    (currentComposer as y0.p_2).L()
                }
                return B_2.a
            }
        }
    }

}
