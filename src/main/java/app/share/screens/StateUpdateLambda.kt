/*
 * Routes one-argument callbacks through a single class. The mode fixed at construction picks the
 * branch, and state is the target most branches read or write. Modes 0 and 1 return an IntOffset,
 * mode 6 returns a Float, and every other handled mode returns Unit. Modes not listed, such as 2,
 * 7, 10 and 20, throw IllegalArgumentException.
 */
package app.share.screens

import android.content.res.Configuration
import android.graphics.Bitmap
import androidx.compose.foundation.BorderStroke
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.unit.IntOffset
import app.share.feed.FeedSupportUtils
import com.github.skydoves.colorpicker.compose.ColorEnvelope
import kotlin.jvm.internal.Lambda
import kotlin.math.roundToInt

/**
 * Shared one-argument callback; [mode] selects which state update or drawing step runs.
 */
@Suppress("UNCHECKED_CAST")
class StateUpdateLambda(
    @JvmField val state: MutableState<Any?>?,
    @JvmField val mode: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        val target = state
        when (mode) {
            // Rounds the value read through readEnd to a whole pixel on the x axis, so 12.6
            // becomes 13. Mode 1 does the same with readStart.
            0 -> return IntOffset(FeedSupportUtils.readEnd(target as MutableState<Float>).roundToInt(), 0)
            1 -> return IntOffset(FeedSupportUtils.readStart(target as MutableState<Float>).roundToInt(), 0)
            3 -> {
                val colorEnvelope = value as ColorEnvelope
                // Only react to colors picked by the user
                if (colorEnvelope.fromUser) {
                    target!!.value = colorEnvelope.color
                }
            }
            4 -> {
                // Fills a circle with the stored color, then draws a 3 pixel black outline over
                // it. Both circles use the scope's default center and radius.
                val scope = value as DrawScope
                scope.drawCircle(target!!.value as Color)
                scope.drawCircle(Color.Black, style = Stroke(width = 3f))
            }
            // Modes 5 and 6 both call the stored function with the argument as a Float. Mode 5
            // drops the result, while mode 6 casts it to Float and returns it.
            5 -> (target!!.value as (Float) -> Any?).invoke((value as Number).toFloat())
            6 -> return (target!!.value as (Float) -> Any?).invoke((value as Number).toFloat()) as Float
            8 -> {
                val list = value as List<*>
                // This is the only branch that accepts a null state, and it then skips the write.
                if (target != null) {
                    target.value = list
                }
            }
            9 -> (target!!.value as (Offset) -> Any?).invoke(value as Offset)
            11 -> target!!.value = value as Bitmap
            // Any Number is truncated, so 2.9 is stored as 2.
            12 -> target!!.value = (value as Number).toInt()
            // Stores a copy made by the Configuration copy constructor, so later changes to the
            // passed object do not reach the state.
            13 -> target!!.value = Configuration(value as Configuration)
            14 -> target!!.value = value as String
            15 -> target!!.value = value as String
            16 -> target!!.value = value as String
            17 -> with(value as ContentDrawScope) {
                drawContent()
                // Line along the bottom edge, kept fully inside the bounds
                val strokeWidth = (target!!.value as BorderStroke).width.toPx()
                // Example: a 4 pixel stroke on a 100 pixel tall box puts the line at y 98, so its
                // band spans 96 to 100.
                val y = size.height - strokeWidth / 2
                drawLine(
                    (target.value as BorderStroke).brush,
                    Offset(0f, y),
                    Offset(size.width, y),
                    strokeWidth
                )
            }
            // uppercase() uses locale-independent rules.
            18 -> target!!.value = (value as String).uppercase()
            19 -> target!!.value = value as String
            21 -> target!!.value = value as String
            else -> throw IllegalArgumentException("mode $mode")
        }
        // Reached by every branch that does not return early, mode 5 included.
        return Unit
    }
}
