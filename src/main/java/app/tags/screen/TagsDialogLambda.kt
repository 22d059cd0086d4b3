/*
 * Hosts two composable calls selected by kind, reading the untyped target, argument and callback
 * fields differently for each. Kind 0 runs TagColorPicker on an EditTagsActivity with a
 * ColorPickerController. Every other kind passes the fields to K5.c_2.e as an L0.q_2, a Function0
 * and a G0.a. A field of the wrong type for its kind throws ClassCastException when invoked.
 */
package app.tags.screen

import androidx.compose.ui.graphics.Color
import app.share.screens.composeWith
import com.belvotra.control.tags.EditTagsActivity
import com.github.skydoves.colorpicker.compose.ColorPickerController
import kotlin.jvm.internal.Lambda
import y0.*

class TagsDialogLambda(
    @JvmField val target: Any,
    @JvmField val color: Long,
    @JvmField val argument: Any,
    @JvmField val callback: Function<*>,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p1 as y0.m_2
                // The lowest bit of changed is set before T; for example, changed 6 becomes 7. p2
                // is not read in either branch.
                val updatedChanged = y0.d_2.T(changed or 1)
                val onColorSelected = callback as (Color?) -> Unit
                val controller = argument as ColorPickerController
                composeWith(composer, updatedChanged) { (target as EditTagsActivity).TagColorPicker(color, controller, onColorSelected) }
                return Unit
            }

            else -> {
                val composer = p1 as y0.m_2
                val updatedChanged = y0.d_2.T(changed or 1)
                val content = callback as G0.a
                K5.c_2.e(
                    target as L0.q_2,
                    color,
                    argument as Function0<Unit>,
                    content,
                    composer,
                    updatedChanged,
                )
                return Unit
            }
        }
    }
}
