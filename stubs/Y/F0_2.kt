@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in name: foundation.layout's RowScopeInstance (F0_2.a) under its obfuscated name, with the compiled call
// b(modifier, weight, fill) = weight.
package Y

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.ui.Modifier

object F0_2 : RowScope by RowScopeInstance {
    @JvmField val a = this

    fun b(modifier: Modifier, weight: Float, fill: Boolean) = modifier.weight(weight, fill)
}
