/*
 * Routes a two-argument composable call into five fixed bodies selected by caseIndex. Each body
 * forwards the stored p0 to p2 to one target: a G0.a instance, u0.O2_2.p, or one of three
 * MainActivity methods for dialogs and a button. Every branch ignores the incoming changedArg,
 * builds its flags from the constructor's changed field through y0.d_2.T, and returns Unit.
 */
package app.compose.lambda

import y0.*
import app.analytics.DeviceBrand
import com.belvotra.control.runlist.MainActivity
import kotlin.jvm.internal.Lambda
import app.mainscreen.PostCommentAction
import u0.K3_2
import u0.O2_2

/**
 * ScreenLambda: a Function2 whose body depends on caseIndex.
 */
@Suppress("UNCHECKED_CAST")
class ScreenLambda(
    @JvmField val p0: Any?,
    @JvmField val p1: Any?,
    @JvmField val p2: Any?,
    @JvmField val changed: Int,
    @JvmField val caseIndex: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * caseIndex picks one body per instance. Every branch casts p0..p2 to fixed types, so a
     * mismatched constructor and index fails with ClassCastException here, not at construction.
     * An index without a branch here throws.
     */
    override fun invoke(composerArg: Any?, changedArg: Any?): Any? {
        when (caseIndex) {
            2 -> {
                val composer = composerArg as y0.m_2
                // Unlike the other branches, 1 is OR-ed into the result of T rather than into
                // changed before the call, so keep this order when editing.
                val flags = y0.d_2.T(changed) or 1
                (p0 as G0.a).a(p1, p2, composer, flags)
            }
            23 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                // The star-projected Function3 cast checks only the function arity, not its
                // argument types.
                val content = p2 as Function3<*, *, *, *>
                O2_2.p(p0 as K3_2, p1 as L0.q_2, content, composer, flags)
            }
            25 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                // text may be null. It is passed to showRunDialog after onDismiss, the reverse of
                // the constructor order of p1 and p2.
                val text = p1 as String?
                val onDismiss = p2 as () -> Unit
                (p0 as MainActivity).showRunDialog(onDismiss, text, composer, flags)
            }
            26 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                val actions = p2 as (() -> Unit)?
                (p0 as MainActivity).showErrorDialog(p1 as PostCommentAction, actions, composer, flags)
            }
            27 -> {
                val composer = composerArg as y0.m_2
                val flags = y0.d_2.T(1 or changed)
                // A null DeviceBrand passes the cast and reaches showRunFab unchanged.
                val dao = p1 as DeviceBrand?
                val onClick = p2 as () -> Unit
                (p0 as MainActivity).showRunFab(dao, onClick, composer, flags)
            }
            else -> throw IllegalArgumentException("ScreenLambda case $caseIndex")
        }
        return Unit
    }
}
