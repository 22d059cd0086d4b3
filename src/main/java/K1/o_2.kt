/*
 * Zero-argument function that, when invoked, treats the captured view Y as a Compose Owner and
 * returns the layoutNode of the s_2 built from all six captured values.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package K1

import android.content.Context
import android.view.View
import androidx.compose.ui.node.Owner

public class o_2(
    @JvmField val T: Context,
    @JvmField val U: (Context) -> View,
    @JvmField val V: y0.o_2,
    @JvmField val W: I0.l_2?,
    @JvmField val X: Int,
    @JvmField val Y: View
) : kotlin.jvm.internal.Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        val owner = Y as Owner
        return s_2(T, U, V, W, X, owner).layoutNode
    }
}
