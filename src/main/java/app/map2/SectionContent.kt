/*
 * Wraps one of two section header renderers as a two-argument lambda, using only the first
 * argument as the composer. Kind 0 calls renderSectionTitle with the MapUiState, enabled flag,
 * SectionAction and color. Kind 1 calls u0.o2_2.e with the enabled flag, two click callbacks and
 * the color. Both pass flags or 1 through y0.d_2.T, so 2 becomes 3.
 */
package app.map2

import controls.renderSectionTitle
import kotlin.jvm.internal.Lambda
import y0.*

class SectionContent : Lambda<Any?>, Function2<Any?, Any?, Any?> {

    // 0 = renderSectionTitle, otherwise u0.o2_2.e.
    val kind: Int

    // Kind 0 stores the MapUiState here and kind 1 the first callback; action likewise holds
    // either the SectionAction or the second callback.
    val state: Any

    val enabled: Boolean

    val action: Function<*>

    val color: Long

    val flags: Int

    constructor(state: MapUiState, enabled: Boolean, action: SectionAction, color: Long, flags: Int) : super(2) {
        this.kind = 0
        this.state = state
        this.enabled = enabled
        this.action = action
        this.color = color
        this.flags = flags
    }

    constructor(enabled: Boolean, firstAction: Function0<*>, secondAction: Function0<*>, color: Long, flags: Int) : super(2) {
        this.kind = 1
        this.enabled = enabled
        this.state = firstAction
        this.action = secondAction
        this.color = color
        this.flags = flags
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as y0.m_2
                val changed = y0.d_2.T(flags or 1)
                val sectionAction = action as SectionAction
                renderSectionTitle(state as MapUiState, enabled, sectionAction, color, composer, changed)
                return Unit
            }
            else -> {
                val composer = p1 as y0.m_2
                val changed = y0.d_2.T(flags or 1)
                val secondAction = action as () -> Unit
                val currentColor = color
                u0.o2_2.e(enabled, state as () -> Unit, secondAction, currentColor, composer, changed)
                return Unit
            }
        }
    }
}
