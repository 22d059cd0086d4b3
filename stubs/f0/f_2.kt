// Stand-in name: f0.f_2 holds foundation's shapes under their obfuscated names: a is CircleShape, b builds a
// RoundedCornerShape of one radius (in dp).
package f0

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object f_2 {
    @JvmField val a = CircleShape
    @JvmStatic fun b(radius: Float) = RoundedCornerShape(radius.dp)
    @JvmStatic fun b(radius: Int) = b(radius.toFloat())
}
