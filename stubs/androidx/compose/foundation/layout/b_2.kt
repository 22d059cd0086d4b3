@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// Stand-in name: foundation.layout's BoxScopeInstance (b_2.a) under its obfuscated name, with the compiled calls'
// a(modifier) = matchParentSize and b(modifier, alignment) = align.
package androidx.compose.foundation.layout

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

object b_2 : BoxScope by BoxScopeInstance {
    @JvmField val a = this

    fun a(modifier: Modifier) = modifier.matchParentSize()

    fun b(modifier: Modifier, alignment: Alignment) = modifier.align(alignment)
}
