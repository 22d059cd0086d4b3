/*
 * Wraps a point row renderer as a two-argument lambda whose first argument is the composer; the
 * second is ignored. Kind chooses renderPointItem or renderPointItemIcon, and both receive the
 * same state, enabled flag and selection callback. Flags go through y0.d_2.T after the lowest bit
 * is set, so 6 becomes 7.
 */
package app.map2

import controls.renderPointItem
import controls.renderPointItemIcon
import kotlin.jvm.internal.Lambda
import y0.*

class PointMenuContent(
    val state: MapUiState,
    val isEnabled: Boolean,
    val onSelect: Function1<*, *>,
    val flags: Int,
    // 0 = renderPointItem, otherwise renderPointItemIcon.
    val kind: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val kind = this.kind
        val composer = p1 as y0.m_2
        when (kind) {
            0 -> {
                val changed = y0.d_2.T(flags or 1)
                val select = onSelect
                renderPointItem(state, isEnabled, select, composer, changed)
                return Unit
            }
            else -> {
                val changed = y0.d_2.T(flags or 1)
                val select = onSelect
                renderPointItemIcon(state, isEnabled, select, composer, changed)
                return Unit
            }
        }
    }
}
