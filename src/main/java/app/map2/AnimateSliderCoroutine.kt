/*
 * Waits a delay that grows with index, then animates the given Animatable from its current value
 * to 1 over durationMillis with fast-out-slow-in easing.
 */
package app.map2

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class AnimateSliderCoroutine(
    private val durationMillis: Int,
    private val index: Int,
    private val animatable: Animatable<Float, AnimationVector1D>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The division happens first and truncates: 1000 ms gives 333 per step, so index 0 waits 333
     * ms and index 2 waits 999 ms.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Staggered start: each index waits a further third of the duration.
        delay(durationMillis / 3L * (index + 1))
        val spec = tween<Float>(durationMillis, 0, FastOutSlowInEasing)
        animatable.animateTo(1.0f, spec)
    }

}
