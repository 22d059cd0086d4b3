/*
 * Picks a transition for the destination of a navigation entry. With T = 0 it reads scope.c() and
 * the f0/h0 properties; otherwise it reads scope.a() and g0/i0. invoke settles isForward,
 * findFirst walks the nodes that E7.e_2.j gives for the destination, and the first non-null result
 * wins. If no node gives one, W (isForward) or V is called instead.
 */
package K3

import I3.U
import R.a
import R.c
import y0.Y_2

public class D_2(
    @JvmField val U: i_2,
    @JvmField val V: Function1<Any?, Any?>,
    @JvmField val W: Function1<Any?, Any?>,
    @JvmField val X: Y_2,
    @JvmField val T: Int
) : kotlin.jvm.internal.Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val scope = p1 as R.o_2
        val entry = if (T == 0) scope.c() else scope.a()
        val backStackEntry = entry as I3.j_2
        val destination = backStackEntry.U as h_2

        // isForward holds only when both U.c and r5.h_2.f(X) are false; either one being true
        // selects index 1 and the V fallback.
        val isForward = !(U.c.value as Boolean) && !r5.h_2.f(X)

        var result = findFirst(destination, scope, /* index */ if (isForward) 0 else 1)
        if (result != null) {
            return result
        }
        val fallback = if (isForward) W.invoke(scope) else V.invoke(scope)
        // The fallback may be null; the cast only narrows it to R.S_2 when T = 0, or to R.T_2
        // otherwise.
        return if (T == 0) fallback as R.S_2? else fallback as R.T_2?
    }

    // Returns the first transition defined along the destination's hierarchy
    private fun findFirst(destination: h_2, scope: R.o_2, index: Int): Any? {
        // Nodes that are not h_2 are skipped, and a null property or a null result moves on to the
        // next node; if the nodes run out, null is returned.
        val nodes = E7.e_2.j(destination)
        val it = nodes.iterator()
        while (it.hasNext()) {
            val node = it.next()
            if (node is h_2) {
                val lambda = if (T == 0) {
                    if (index == 0) node.f0 else node.h0
                } else {
                    if (index == 0) node.g0 else node.i0
                }
                val spec = lambda?.invoke(scope)
                if (spec != null) {
                    return if (T == 0) spec as R.S_2 else spec as R.T_2
                }
            }
        }
        return null
    }
}
