/*
 * Draws the content of a selectable menu label as a two-argument lambda that takes the composer
 * and an int. Kind 0 always shows text, choosing one of two string resources by isSelected. Any
 * other kind shows a check icon only when isSelected is true, and draws nothing otherwise. Both
 * skip and call L() when the int masked with 0xb equals 2 and x() is true. For example, 2 and 6
 * mask to 2, while 3 masks to 3.
 */
package app.map2

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import kotlin.jvm.internal.Lambda
import y0.*

class SelectedLabelContent(
    // 0 = text label, otherwise material icon.
    val kind: Int,
    val isSelected: Boolean
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else if (isSelected) {
                    val impl = composer as y0.p_2
                    impl.S(1017862490)
                    u0.p4_2.b(
                        E.i_2.I(impl, 2132017197), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, impl, 0, 0, 131070
                    )
                    impl.p(false)
                } else {
                    val impl = composer as y0.p_2
                    impl.S(1017862603)
                    u0.p4_2.b(
                        E.i_2.I(impl, 2132017182), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false,
                        0, 0, null, null, impl, 0, 0, 131070
                    )
                    impl.p(false)
                }
                return Unit
            }
            else -> {
                val composer = p1 as y0.m_2
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else if (isSelected) {
                    // The check icon is passed the literal text Selected along with it.
                    u0.g1_2.b(Icons.Filled.Check, "Selected", null, 0L, composer, 48, 12)
                }
                return Unit
            }
        }
    }
}
