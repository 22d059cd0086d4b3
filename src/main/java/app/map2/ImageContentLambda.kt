/*
 * Defers a call to MapComposables.actionButton. It keeps the modifier, the enabled and selected
 * states, the click handler and the content until the composer invokes it.
 */
package app.map2

import app.composition.ComposeFlags
import app.composition.Composer
import app.lambdas.ComposableContent
import app.screens.MapComposables
import app.ui.UiModifier
import kotlin.jvm.internal.Lambda

class ImageContentLambda(
    private val modifier: UiModifier,
    private val enabled: Boolean,
    private val selected: Boolean,
    private val onClick: () -> Unit,
    private val content: ComposableContent,
    private val changedFlags: Int,
    private val defaultFlags: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The composer's own changed value is ignored. The captured changedFlags, with bit 0 set, are
     * recomputed and passed on together with the captured defaultFlags.
     */
    override fun invoke(
        c: Composer,
        changed: Int
    ) {
        val flags = ComposeFlags.updateChangedFlags(changedFlags or 1)
        MapComposables.actionButton(
            modifier,
            enabled,
            selected,
            onClick,
            content,
            c,
            flags,
            defaultFlags
        )
    }

}
