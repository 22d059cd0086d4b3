/*
 * Builds the EditTagsActivity content as four nested bodies of one lambda class, picked by kind
 * and all capturing the same activity. Any kind other than 0, 1 or 2 applies composeWith and
 * AppTheme(false) and runs kind 2 inside. Kind 2 passes T2_2.a a topBar made from kind 1 and a
 * last slot from TagsContentSlots kind 2. Kind 1 gives u0.t_2.b the title, kind 0 as leading
 * content and TagsContentSlots kind 1 as trailing content. Kind 0 calls O2_2.l with
 * TagsActionLambda kind 1 and closeIcon.
 */
package app.tags.screen

import Z9.B_2
import app.share.screens.composeWith
import app.theme.AppTheme
import com.belvotra.control.tags.EditTagsActivity
import u0.O2_2
import u0.T2_2
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import y0.*

class TagsActivityContent(
    val activity: EditTagsActivity,
    val kind: Int,
) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, changed: Any?): Any {
        when (kind) {
            0 -> {
                val currentComposer = composer as y0.m_2
                val flags = changed as Int
                // The same gate opens every kind: changed masked by 11 must equal 2 for x() to be
                // consulted, and only x() returning true leads to L() instead of building.
                val mustCompose = (flags and 11) != 2
                if (mustCompose || !(currentComposer as y0.p_2).x()) {
                    val action = TagsActionLambda(activity, 1)
                    val buttonContent = TagsComposableSingletons.closeIcon
                    val changedFlags = 196608
                    val modifier = null
                    O2_2.l(action, modifier, false, null, null, buttonContent, currentComposer, changedFlags, 30)
                } else {
                    (currentComposer as y0.p_2).L()
                }
                return B_2.a
            }
            1 -> {
                val currentComposer = composer as y0.m_2
                val flags = changed as Int
                val mustCompose = (flags and 11) != 2
                if (mustCompose || !(currentComposer as y0.p_2).x()) {
                    val barTitle = TagsComposableSingletons.title
                    // Each child slot is a fresh instance of another kind, wrapped by G0.b_2.b
                    // with the composer and a fixed integer per slot.
                    val leadingContent = G0.b_2.b(currentComposer, -1639769120, TagsActivityContent(activity, 0))
                    val trailingContent = G0.b_2.b(currentComposer, 1188010647, TagsContentSlots(activity, 1))
                    val modifier = null
                    val changedFlags = 3462
                    val defaultMask = 0xf2
                    u0.t_2.b(barTitle, modifier, leadingContent, trailingContent, 0.0f, null, null, currentComposer, changedFlags, defaultMask)
                } else {
                    (currentComposer as y0.p_2).L()
                }
                return B_2.a
            }
            2 -> {
                val currentComposer = composer as y0.m_2
                val flags = changed as Int
                val mustCompose = (flags and 11) != 2
                if (mustCompose || !(currentComposer as y0.p_2).x()) {
                    val modifier = androidx.compose.foundation.layout.c_2.d(L0.n_2.a, 1.0f)
                    val topBar = G0.b_2.b(currentComposer, -122124442, TagsActivityContent(activity, 1))
                    val color = null
                    val defaultMask = 508
                    val changedFlags = 805306422
                    T2_2.a(modifier, topBar, color, null, null, 0, 0L, 0L, color, G0.b_2.b(currentComposer, 1579650609, TagsContentSlots(activity, 2)), currentComposer, changedFlags, defaultMask)
                } else {
                    (currentComposer as y0.p_2).L()
                }
                return B_2.a
            }
            else -> {
                val currentComposer = composer as y0.m_2
                val flags = changed as Int
                val mustCompose = (flags and 11) != 2
                if (mustCompose || !(currentComposer as y0.p_2).x()) {
                    // Kind 2 is invoked directly with changed = 0, and 0 and 11 is 0, not 2. So
                    // kind 2 never consults x() and always builds its content.
                    composeWith(currentComposer, 0x30) { AppTheme(false) { TagsActivityContent(activity, 2).invoke(androidx.compose.runtime.currentComposer, 0) } }
                } else {
                    (currentComposer as y0.p_2).L()
                }
                return B_2.a
            }
        }
    }

}
