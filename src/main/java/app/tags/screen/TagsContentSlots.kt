/*
 * Supplies three slot bodies for the tags screen, chosen by kind, each called with a composer in
 * p2 and an int of flags in p3. Kind 0 emits an O2_2.d call wired to TagsActionLambda kind 0,
 * which appends a new tag. Kind 1 emits an O2_2.q call wired to kind 2, which saves the tags and
 * closes. Every other kind takes padding from p1 and hands it to activity.TagsContent. Each branch
 * can return early without emitting, based on its flag bits and composerImpl.x().
 */
package app.tags.screen

import Y.x0_2
import app.share.screens.composeWith
import app.theme.ColorTheme
import com.belvotra.control.tags.EditTagsActivity
import kotlin.jvm.internal.Lambda
import u0.O2_2
import u0.U_2
import u0.*
import u0.t0_2
import y0.T0_2
import y0.*

class TagsContentSlots(
    @JvmField val activity: EditTagsActivity,
    @JvmField val kind: Int,
) : Lambda<Any>(3), Function3<Any?, Any?, Any?, Any> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (kind) {
            0 -> {
                val composer = p2 as y0.m_2
                val intValue = (p3 as Number).toInt()
                // Example: flags 16 give 16 and 0x51 = 16, so x() is consulted; flags 17 give 17,
                // the test fails and the call below always runs.
                if ((intValue and 0x51) == 16) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                val onAddTag = TagsActionLambda(activity, 0)
                // The colour argument comes from U_2.a, fed the n field read through
                // composer.k(t0_2.a) and ColorTheme.Accent.
                val localColorScheme = t0_2.a
                O2_2.d(
                    onAddTag,
                    null,
                    false,
                    null,
                    U_2.a(
                        ((composer as y0.p_2).k(localColorScheme) as q0).n,
                        ColorTheme.Accent,
                        composer,
                        12,
                    ),
                    null,
                    null,
                    null,
                    null,
                    TagsComposableSingletons.addTagButtonContent,
                    composer,
                    805306368,
                    494,
                )
                return Unit
            }

            1 -> {
                val composer = p2 as y0.m_2
                val intValue = (p3 as Number).toInt()
                if ((intValue and 0x51) == 16) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                O2_2.q(
                    TagsActionLambda(activity, 2),
                    null,
                    false,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    TagsComposableSingletons.saveButtonContent,
                    composer,
                    805306368,
                    510,
                )
                return Unit
            }

            else -> {
                val padding = p1 as x0_2
                val composer = p2 as y0.m_2
                val intValue = (p3 as Number).toInt()
                // When bits 0xe are clear, 4 or 2 is ORed in depending on composer.f(padding).
                // Example: flags 16 with f false become 18, and 18 and 0x5b is 18, so x() is
                // consulted. With f true they become 20, and 20 and 0x5b is 16, so content is
                // emitted.
                val flags = if ((intValue and 0xe) == 0) {
                    intValue or (if ((composer as y0.p_2).f(padding)) 4 else 2)
                } else {
                    intValue
                }
                if ((flags and 0x5b) == 18) {
                    val composerImpl = composer as y0.p_2
                    if (composerImpl.x()) {
                        composerImpl.L()
                        return Unit
                    }
                }
                // The padding from p1 is applied to the base modifier L0.n_2.a before TagsContent
                // receives it.
                val modifier = androidx.compose.foundation.layout.a.k(L0.n_2.a, padding)
                composeWith(composer, 64) { activity.TagsContent(modifier) }
                return Unit
            }
        }
    }
}
