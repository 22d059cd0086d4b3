/*
 * One-argument function whose result depends on T: 0 casts the argument to I3.j_2 and returns its
 * Y, while 1 casts it to R.o_2 and returns R.L_2.c over S.d_2.j(700, 0, null, 6), and any other T
 * does the same with R.L_2.d.
 */
package K3

import I3.Y

public class A_2(arity: Int, @JvmField val T: Int) : kotlin.jvm.internal.Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (T) {
            0 -> {
                val backStackEntry = p1 as I3.j_2
                backStackEntry.Y
            }
            1 -> {
                val scope = p1 as R.o_2
                R.L_2.c(S.d_2.j(700, 0, null, 6), 2)
            }
            else -> {
                val scope = p1 as R.o_2
                R.L_2.d(S.d_2.j(700, 0, null, 6), 2)
            }
        }
    }

    /**
     * Shared instances, one for each T case; since the cast in cases 1 and 2 is unused, any R.o_2
     * argument gives the same result.
     */
    companion object {
        @JvmField val U: A_2 = A_2(1, 0)
        @JvmField val V: A_2 = A_2(1, 1)
        @JvmField val W: A_2 = A_2(1, 2)
    }
}
