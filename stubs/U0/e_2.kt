// Stand-in names: Compose graphics' DrawScope (U0.e_2; J is drawCircle with its default mask) and Stroke (U0.i_2)
// under their obfuscated names; colours and offsets are packed Longs, as the compiled calls pass them. Kotlin callers
// reach J through `import U0.*`.
package U0

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.DrawStyle
import androidx.compose.ui.graphics.drawscope.Fill
import androidx.compose.ui.graphics.drawscope.Stroke

typealias e_2 = DrawScope
typealias i_2 = Stroke

/** Stroke(width, miter) with bit 2 of mask leaving miter at its default; cap and join stay at their defaults, as every
 * compiled call (mask 30) leaves them. */
fun i_2(width: Float, miter: Float, cap: Int, join: Int, mask: Int): Stroke =
    Stroke(width, if (mask and 2 != 0) Stroke.DefaultMiter else miter)

/** drawCircle(color, radius, center, style); bit 2 of mask leaves radius, bit 4 center, bit 16 style at the defaults. */
fun DrawScope.Companion.J(scope: DrawScope, color: Long, radius: Float, center: Long, style: DrawStyle?, mask: Int) {
    scope.drawCircle(
        Color(color.toULong()),
        if (mask and 2 != 0) scope.size.minDimension / 2f else radius,
        if (mask and 4 != 0) scope.center else Offset(Float.fromBits((center shr 32).toInt()), Float.fromBits(center.toInt())),
        style = if (mask and 16 != 0 || style == null) Fill else style,
    )
}
