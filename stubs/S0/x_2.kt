// Stand-in names: Compose graphics' Color (S0.x_2, packed as a Long where the compiled code passes it unboxed) and
// SolidColor (S0.Y_2) under their obfuscated names. Kotlin callers reach the members through `import S0.*`.
package S0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

typealias x_2 = Color
typealias Y_2 = SolidColor

/** Boxes a packed colour. */
fun x_2(value: Long): Color = Color(value.toULong())

fun Y_2(color: Long): SolidColor = SolidColor(Color(color.toULong()))

/** The packed value of a boxed colour. */
val Color.a: Long get() = value.toLong()

// The named colours, packed, in the order that Color.Companion declares them.
val Color.Companion.b: Long get() = Black.a
val Color.Companion.c: Long get() = DarkGray.a
val Color.Companion.d: Long get() = Gray.a
val Color.Companion.e: Long get() = LightGray.a
val Color.Companion.f: Long get() = White.a
val Color.Companion.g_3: Long get() = Red.a
val Color.Companion.h: Long get() = Green.a
val Color.Companion.i: Long get() = Blue.a
val Color.Companion.j: Long get() = Yellow.a
val Color.Companion.k: Long get() = Cyan.a
val Color.Companion.l: Long get() = Magenta.a
val Color.Companion.m: Long get() = Transparent.a
val Color.Companion.n: Long get() = Unspecified.a

/** Color.copy(alpha) of a packed colour. */
fun Color.Companion.b(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).a
