// Stand-in name: S0.P_2 holds Compose graphics helpers (RectangleShape, Color(argb), toArgb) under their obfuscated
// names; colours are packed Longs, as the compiled calls pass them.
package S0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb

object P_2 {
    @JvmField val a_2: Shape = RectangleShape

    @JvmStatic fun d(argb: Long): Long = Color(argb).a

    @JvmStatic fun I(color: Long): Int = Color(color.toULong()).toArgb()
}
