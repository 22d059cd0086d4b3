/*
 * Holds one Function2 body that only acts for caseIndex 0, where it builds a ShareMapActivity
 * screen. It wraps three lambda objects through G0.b_2.b, built from a shared fill modifier, the
 * activity and a captured Y_2, then passes them with the captured S_2 to O2_2.b. Any other index
 * throws. The three constructors fill the same three captured fields in different argument orders,
 * so what each field holds depends on the constructor used.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui.screens

import y0.*
import Y.x0_2
import com.belvotra.control.share.ShareMapActivity
import kotlin.jvm.internal.Lambda
import u0.O2_2
import u0.S_2
import y0.Y_2

/**
 * Объединённые composable-лямбды нескольких экранов; ветка выбирается по [caseIndex].
 */
class ScreenContentLambda3 : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    @JvmField
    val caseIndex: Int
    /**
     * In branch 0, capturedArg0 must be a ShareMapActivity, capturedArg1 an S_2 and capturedArg2 a
     * Y_2, or the casts throw ClassCastException.
     */
    @JvmField
    val capturedArg1: Any?
    @JvmField
    val capturedArg2: Any?
    @JvmField
    val capturedArg0: Any?

    constructor(caseIndex: Int, first: Any?, second: Any?, state: Y_2) : super(2) {
        // The order differs from the argument order: second goes to capturedArg0 and state goes to
        // capturedArg2.
        this.caseIndex = caseIndex
        this.capturedArg1 = first
        this.capturedArg2 = state
        this.capturedArg0 = second
    }

    constructor(first: Any?, second: Any?, third: Any?, caseIndex: Int) : super(2) {
        this.caseIndex = caseIndex
        this.capturedArg1 = first
        this.capturedArg0 = second
        this.capturedArg2 = third
    }

    /**
     * This constructor fixes caseIndex at 13, puts padding in capturedArg1 and puts content in
     * capturedArg0.
     */
    constructor(state: Y_2, padding: x0_2, content: Function2<Any?, Any?, Any?>) : super(2) {
        this.caseIndex = 13
        this.capturedArg2 = state
        this.capturedArg1 = padding
        this.capturedArg0 = content
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val alignment = L0.b_2.a
        val modifier = L0.n_2.a
        return when (caseIndex) {
            0 -> {
                val composer = p1 as y0.m_2
                // Uses the same skip rule as ScaffoldContentLambda: if the flags masked with 0xb
                // equal 2 and x() returns true, L() is called and nothing is built.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val fillModifier = androidx.compose.foundation.layout.c_2.d(modifier, 1.0f)
                val activity = capturedArg0 as ShareMapActivity
                // Each wrapper gets its own fixed integer key together with the composer. The
                // fillModifier made by c_2.d with 1.0f is shared by the ComposableBody and
                // ShareMapBody wrappers and by the O2_2.b call.
                val sheetContent = G0.b_2.b(composer, -1444562295, ComposableBody(fillModifier, 0, activity))
                val state = capturedArg2 as Y_2
                val topBar = G0.b_2.b(composer, -722965550, ComposeLambda(activity, 0, state))
                val content = G0.b_2.b(composer, 1019288563, ShareMapBody(fillModifier, activity, state, 0))
                O2_2.b(
                    sheetContent, fillModifier, capturedArg1 as S_2, 200f, 0.0f, null, 0L, 0L, 0.0f, 0.0f, null, false,
                    topBar, null, 0L, 0L, content, composer, 3126, 1573248, 61424
                )
                Unit
            }
            else -> throw IllegalArgumentException("ScreenContentLambda3 case $caseIndex")
        }
    }
}
