/*
 * Runs a two-argument body chosen by kind. Only kind 0 has one: it casts first to ShareMapActivity
 * and second to Y_2, wraps three content lambdas built from them with G0.b_2.b, and hands them to
 * u0.t_2.b before returning Unit.
 */
@file:Suppress("UNCHECKED_CAST")

package app.ui.screens

import y0.*
import com.belvotra.control.share.ShareMapActivity
import kotlin.jvm.internal.Lambda
import y0.Y_2

/**
 * Several two-argument lambdas sharing one class; [kind] selects the body.
 */
class ComposeLambda(
    @JvmField val first: Any?,
    @JvmField val kind: Int,
    @JvmField val second: Any?
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val topStart = L0.b_2.a
        val noAlpha = 0.0f
        val modifier = L0.n_2.a
        val empty = y0.l_2.a
        val one = 1
        val unit = Unit
        when (kind) {
            0 -> {
                val composer = p1 as y0.m_2
                // p2 is masked with 0xb. For example, p2 = 2 gives 2 and 11 = 2, so the early exit
                // is considered, while p2 = 3 gives 3 and falls through.
                if (((p2 as Number).toInt() and 0xb) == 2) {
                    val impl = composer as y0.p_2
                    // Only when impl.x() also holds does impl.L() run, and Unit returns without
                    // calling u0.t_2.b.
                    if (impl.x()) {
                        impl.L()
                        return unit
                    }
                }
                // The same activity feeds all three content lambdas.
                val activity = first as ShareMapActivity
                u0.t_2.b(
                    G0.b_2.b(composer, -1172582506, ActivityContentLambda(activity, 0)), null,
                    G0.b_2.b(composer, -606048872, ActivityContentLambda(activity, 1)),
                    G0.b_2.b(composer, 362532929, PairContentLambda(second as Y_2, 1, activity)),
                    0.0f, null, null, composer, 3462, 242
                )
                return unit
            }
            else -> throw IllegalArgumentException("ComposeLambda kind $kind")
        }
    }
}
