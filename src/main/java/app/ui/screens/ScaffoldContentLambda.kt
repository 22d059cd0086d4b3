/*
 * Works as a two-argument composable body around a captured ButtonClickLambda. Index 0 passes the
 * lambda and ScreenComposables.buttonIcon to O2_2.q, and any other index calls
 * ActionBars.ActionIconBar with the same lambda.
 */
package app.ui.screens

import components.ActionBars
import y0.*
import kotlin.jvm.internal.Lambda
import u0.O2_2

/** Кнопка-иконка с обработчиком [state] (0) и перезапуск её composable при рекомпозиции (остальные индексы). */
class ScaffoldContentLambda(
    @JvmField val state: ButtonClickLambda,
    @JvmField val changedFlags: Int,
    @JvmField val caseIndex: Int
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val composer = p1 as y0.m_2
                // Drawing is skipped when p2 masked with 0xb equals 2 and x() on the composer is
                // true, and L() is called instead. With p2 = 2 the mask gives 2, so the check
                // applies; with p2 = 3 it gives 3, so the call is always made.
                if (((p2 as Number).toInt() and 0xb) == 2 && (composer as y0.p_2).x()) {
                    (composer as y0.p_2).L()
                } else {
                    val icon = ScreenComposables.buttonIcon
                    // Keeps only the bits of changedFlags in 0xe and sets 0x30000000, so
                    // changedFlags 6 yields 0x30000006.
                    val flags = changedFlags and 0xe or 0x30000000
                    O2_2.q(state, null, false, null, null, null, null, null, null, icon, composer, flags, 510)
                }
                return Unit
            }
            else -> {
                val composer = p1 as y0.m_2
                (p2 as Number).toInt()
                // Sets the lowest bit before T; for example, changedFlags 4 becomes 5.
                val flags = y0.d_2.T(changedFlags or 1)
                ActionBars.ActionIconBar(state, composer, flags)
                return Unit
            }
        }
    }
}
