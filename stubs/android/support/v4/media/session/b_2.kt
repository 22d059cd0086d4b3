// Stand-in name: android.support.v4.media.session.b_2 is an R8 class that took Compose UI's Modifier.alpha (s).
package android.support.v4.media.session

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha

object b_2 {
    @JvmStatic fun s(modifier: Modifier, alpha: Float) = modifier.alpha(alpha)
}
