/*
 * Adapts a stored MenuAction call to a two-argument composable lambda. invoke casts the composer
 * and forwards content, selected and enabled to MenuItemView, along with changedBits (lowest bit
 * set, passed through d_2.T) and changedBits2.
 */
package app.map2

import androidx.compose.runtime.Composer
import y0.d_2
import kotlin.jvm.internal.Lambda

public class MenuItemContentLambda(
    private val owner: MenuAction,
    private val content: ma.c_2,
    private val selected: Boolean,
    private val enabled: Boolean,
    private val changedBits: Int,
    private val changedBits2: Int) : Lambda<Any>(2), Function2<Any?, Any?, Any> {
    override fun invoke(composer: Any?, flags: Any?): Any {
        composer as Composer
        (flags as Number).toInt()
        return owner.MenuItemView(content as (MenuAction) -> Unit,
            selected,
            enabled,
            (composer as Composer),
            d_2.T(changedBits or 1), changedBits2)
    }
}
