package app.map2

import app.animation.Animatable
import app.animation.AnimationSpecs
import app.animation.Easings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Runs one item's entry animation after a stagger delay.
 */
class AnimateSliderCoroutine(
    private val durationMillis: Int,
    private val index: Int,
    private val animatable: Animatable
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Staggered start: each index waits a further third of the duration.
        delay(durationMillis / 3L * (index + 1))
        val spec = AnimationSpecs.tween(durationMillis, 0, Easings.STANDARD, 2)
        // Animates toward 1.0, so the animatable is expected to start below that, typically at 0.
        animatable.animateTo(1.0f, spec)
    }

}
