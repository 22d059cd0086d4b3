// Stand-in name: c1.c_2 holds Compose UI's Modifier.clip under its obfuscated name.
package c1

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape

object c_2 {
    @JvmStatic fun l(modifier: Modifier, shape: Shape) = modifier.clip(shape)
}
