/*
 * Three-argument function that ignores its arguments and does nothing; T is the shared instance.
 */
package K3

public class d_2(arity: Int) : kotlin.jvm.internal.Lambda<Unit>(arity), Function3<I3.j_2?, y0.m_2?, Int, Unit> {
    override fun invoke(p1: I3.j_2?, p2: y0.m_2?, p3: Int) {}

    companion object {
        @JvmField val T: d_2 = d_2(3)
    }
}
