package app.map2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlin.jvm.internal.Lambda

public class MenuItemContentLambda(
    private val owner: MenuItemOwner,
    private val content: ma.c_2,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val changedBits: Int,
    private val changedBits2: Int) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, flags: Any?): Any {
        composer as Composer
        (flags as Number).toInt()
        // Bit 1 in the changed flags forces the item view to recompose rather than skip.
        return owner.MenuItemView(content,
            selected,
            enabled,
            (composer as Composer),
            updateChangedFlags(changedBits or 1), changedBits2)
    }
}
