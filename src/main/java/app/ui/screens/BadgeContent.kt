/*
 * Composable lambda that, for index 0, passes the selected category's name from the ShareUiState
 * in state to p4_2.b with the composer; scope is never read, and any other index throws
 * IllegalArgumentException naming it.
 */
package app.ui.screens

import y0.*

import com.belvotra.control.api.DomaCategory

import u0.p4_2

import y0.Y_2


class BadgeContent(
    val state: Y_2,
    val index: Int
) : kotlin.jvm.internal.Lambda<Any?>(3), Function3<Any, y0.m_2, Int, Any?> {
    override fun invoke(scope: Any, composer: y0.m_2, flags: Int): Any? {
        when (index) {
            0 -> {
                // Skip when nothing changed and the composer allows skipping
                if ((flags and 0x51) == 16 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    // A null category or a null categoryname both reach p4_2.b as the result of
                    // orEmpty, so the call still runs.
                    val category: DomaCategory? = (state.value as ShareUiState).domaSelectedCategory
                    // Nothing is shown until a category is chosen.
                    p4_2.b(category?.categoryname.orEmpty(), null, 0L, 0L, null, null, null,
                        0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
                }
            }

            else -> throw IllegalArgumentException("BadgeContent index $index")
        }
        return Z9.B_2.a
    }
}
