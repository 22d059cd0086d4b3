/*
 * Replays one of two indexed composables with a captured index value. Variant 0 calls
 * MapComposables.indexedItem, and any other variant calls RoundedIcons.indexedContent.
 */
package app.map2

import app.composition.ComposeFlags
import app.composition.Composer
import app.icons.RoundedIcons
import app.screens.MapComposables
import kotlin.jvm.internal.Lambda

class DualContentLambda(
    private val value: Int,
    private val changedFlags: Int,
    private val variant: Int
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    /**
     * The changed argument is unused. Both branches pass the captured changedFlags, with bit 0
     * set, through updateChangedFlags.
     */
    override fun invoke(
        c: Composer,
        changed: Int
    ) {
        when (variant) {
            0 -> {
                val flags = ComposeFlags.updateChangedFlags(changedFlags or 1)
                MapComposables.indexedItem(value, flags, c)
            }

            else -> {
                val flags = ComposeFlags.updateChangedFlags(changedFlags or 1)
                RoundedIcons.indexedContent(value, flags, c)
            }
        }

    }


}
