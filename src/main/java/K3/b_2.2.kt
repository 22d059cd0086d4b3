/*
 * Four-argument function that ignores every argument and does nothing; T is the shared instance.
 */
package K3

public class b_2(arity: Int) : kotlin.jvm.internal.Lambda<Unit>(arity), Function4<R.j_2?, I3.j_2?, y0.m_2?, Int, Unit> {
    override fun invoke(p1: R.j_2?, p2: I3.j_2?, p3: y0.m_2?, p4: Int) {}

    companion object {
        @JvmField val T: b_2 = b_2(4)
    }
}
