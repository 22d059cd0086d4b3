// Stand-in names: graphics.Colors holds Compose colours in their packed form and graphics.SolidBrush is
// Compose's SolidColor built from one.
package graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

object Colors {
    @JvmField val black: Long = Color.Black.value.toLong()
    @JvmField val red: Long = Color.Red.value.toLong()
}

@Suppress("FunctionName")
fun SolidBrush(color: Long) = SolidColor(Color(color.toULong()))
