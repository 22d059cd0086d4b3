/*
 * Two-argument composable restart function: it casts the first argument to y0.m_2 and casts the
 * second to a Number without using it. It then calls r5.h_2.d with its nine captured values, that
 * composer and y0.d_2.T(d0 or 1). All three T branches run the same steps, so T never changes the
 * result.
 */
package K3

public class C_2(
    @JvmField val U: I3.J_2,
    @JvmField val V: I3.F_2,
    @JvmField val W: L0.q_2,
    @JvmField val X: L0.d_2,
    @JvmField val Y: Function1<Any?, Any?>,
    @JvmField val Z: Function1<Any?, Any?>,
    @JvmField val a0: Function1<Any?, Any?>,
    @JvmField val b0: Function1<Any?, Any?>,
    @JvmField val c0: Function1<Any?, Any?>,
    @JvmField val d0: Int,
    @JvmField val T: Int
) : kotlin.jvm.internal.Lambda<Any?>(2), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (T) {
            0 -> {
                val composer = p1 as y0.m_2
                (p2 as Number).toInt()
                // d0 or 1 forces the lowest bit on before the flags reach y0.d_2.T; for example d0
                // = 6 becomes 7, and d0 = 7 stays 7.
                val changed = y0.d_2.T(d0 or 1)
                r5.h_2.d(U, V, W, X, Y, Z, a0, b0, c0, composer, changed)
                return Unit
            }
            1 -> {
                val composer = p1 as y0.m_2
                (p2 as Number).toInt()
                val changed = y0.d_2.T(d0 or 1)
                r5.h_2.d(U, V, W, X, Y, Z, a0, b0, c0, composer, changed)
                return Unit
            }
            else -> {
                val composer = p1 as y0.m_2
                (p2 as Number).toInt()
                val changed = y0.d_2.T(d0 or 1)
                r5.h_2.d(U, V, W, X, Y, Z, a0, b0, c0, composer, changed)
                return Unit
            }
        }
    }
}
