// Stand-in name: R.L_2 holds Compose animation's fadeIn/fadeOut in their compiled form (a default mask: bit 1 leaves
// the initial/target alpha at 0).
package R

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

object L_2 {
    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun c(spec: FiniteAnimationSpec<Float>, defaults: Int): EnterTransition = fadeIn(spec)

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic fun d(spec: FiniteAnimationSpec<Float>, defaults: Int): ExitTransition = fadeOut(spec)
}
