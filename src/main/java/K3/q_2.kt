/*
 * Two-argument function that ignores its first argument and returns p2.t(); T is the shared
 * instance.
 */
package K3

import I3.t

public class q_2(arity: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), Function2<I0.c_2?, I3.J_2, Any?> {
    override fun invoke(p1: I0.c_2?, p2: I3.J_2): Any? {
        return p2.t()
    }

    companion object {
        @JvmField val T: q_2 = q_2(2)
    }
}
