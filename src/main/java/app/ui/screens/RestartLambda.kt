/*
 * Re-invokes one of seven composable functions with the arguments captured at construction. The
 * secondary constructors store their arguments in first, second and third in the order each case
 * reads them back. invoke switches on caseId, casts those values back, passes flags derived from
 * changed and returns Z9.B_2.a. A caseId paired with values of other types fails with
 * ClassCastException.
 */
package app.ui.screens

import P5.K_2
import y0.*
import kotlin.jvm.internal.Lambda
import main.MainScreenState
import runs.RunItem
import selection.OptionListState
import u0.m0
import u0.p0

/**
 * Several composable restart lambdas merged into one class; [caseId] selects which
 * composable is called again with the captured arguments.
 */
class RestartLambda(
    @JvmField val flag: Boolean,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val changed: Int,
    @JvmField val caseId: Int
) : Lambda<Any?>(2), ma.e_2 {

    /**
     * Puts items in first and modifier in second, which matches case 1, where modifier is passed
     * before items.
     */
    constructor(modifier: L0.q_2, items: List<*>, flag: Boolean, text: String, changed: Int) :
        this(flag, items, modifier, text, changed, 1)

    /**
     * No branch is numbered 6, so this instance runs the else branch, which reads items from first
     * and state from third.
     */
    constructor(modifier: L0.q_2, flag: Boolean, state: OptionListState, items: List<*>, changed: Int) :
        this(flag, items, modifier, state, changed, 6)

    /**
     * caseId is passed through unchecked, so it must name a case whose casts fit value, content
     * and extra.
     */
    constructor(value: Any?, flag: Boolean, content: Z9.e_2, extra: Z9.e_2, changed: Int, caseId: Int) :
        this(flag, value, content, extra, changed, caseId)

    /**
     * Swaps the callbacks into second and first. Case 4 passes second before first, so D.q_2.c
     * still gets onFirst, then onSecond.
     */
    constructor(flag: Boolean, onFirst: ma.a, onSecond: ma.a, state: MainScreenState, changed: Int) :
        this(flag, onSecond, onFirst, state, changed, 4)

    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        return when (caseId) {
            0 -> {
                val composer = composerArg as y0.m_2
                // The expression changed or 1 sets the lowest bit before the value goes to
                // y0.d_2.T, so 6 becomes 7 and 7 stays 7; every case does the same.
                val flags = y0.d_2.T(changed or 1)
                K_2.a(flag, first as List<*>, second as ma.a, third as ViewModelUpdateLambda, composer, flags)
                Z9.B_2.a
            }
            1 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                q4.f_2.k(second as L0.q_2, first as List<*>, flag, third as String, composer, flags)
                Z9.B_2.a
            }
            2 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                q4.f_2.d(first as RunItem, flag, second as ma.c_2, third as ma.c_2, composer, flags)
                Z9.B_2.a
            }
            3 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                B.e_2.b(first as L0.q_2, flag, second as G0.a, third as X9.z_2, composer, flags)
                Z9.B_2.a
            }
            4 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                D.q_2.c(flag, second as ma.a, first as ma.a, third as MainScreenState, composer, flags)
                Z9.B_2.a
            }
            5 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                p0.b(flag, first as s1.a, second as L0.q_2, third as m0, composer, flags)
                Z9.B_2.a
            }
            else -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(changed or 1)
                app.common.support.D_2.g(second as L0.q_2, flag, third as OptionListState, first as List<*>, composer, flags)
                Z9.B_2.a
            }
        }
    }
}
