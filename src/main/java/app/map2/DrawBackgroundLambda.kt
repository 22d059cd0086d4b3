/*
 * Draws or scales an element from the current value of an Animatable. Variant 0 draws a fading
 * circle in the highlight colour, and any other variant applies a scale transform to a graphics
 * layer.
 */
package app.map2

import app.animation.Animatable
import app.drawing.DrawScope
import app.graphics.Colors
import app.graphics.GraphicsLayerScope
import app.material.LayerScaling
import app.theme.ThemeColors
import kotlin.jvm.internal.Lambda

class DrawBackgroundLambda(
    private val animatable: Animatable,
    private val variant: Int
) : Lambda<Unit>(1), Function1<Any?, Unit> {
    override fun invoke(p0: Any?) {
        when (variant) {
            0 -> {
                val scope = p0 as DrawScope
                val color = ThemeColors.highlight
                // At a value of 0.25 the circle has radius 50 and alpha 0.75. At 1 it reaches
                // radius 200 and is fully transparent.
                val progress = animatable
                // The circle grows while it fades out.
                DrawScope.drawCircle(
                    scope,
                    Colors.withAlpha(1.0f - (progress.value as Number).toFloat(), color),
                    200.0f * (progress.value as Number).toFloat(),
                    0L,
                    null,
                    124
                )
            }

            else -> {
                val layer = p0 as GraphicsLayerScope
                val fraction = (animatable.value as Number).toFloat()
                val scaledSize = LayerScaling.scaledSize(layer, fraction)
                val baseSize = LayerScaling.baseSize(layer, fraction)
                // The ratio of the two sizes becomes the scale. A zero base size falls back to a
                // scale of 1 instead of dividing by zero.
                layer.setScale(if (baseSize == 0.0f) 1.0f else scaledSize / baseSize)
                layer.setTransformOrigin(LayerScaling.ORIGIN)
            }
        }
    }


}
