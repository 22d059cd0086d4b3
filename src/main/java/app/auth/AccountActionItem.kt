package app.auth

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.share.screens.composeWith
import drawer.DrawerComposableSingletons
import kotlin.jvm.internal.Lambda

/**
 * kind 0 draws a centred footer text button, and any other value draws a drawer item. Both call
 * onClick. (Kind 0, which nothing builds, is in AccountActionItemUncalledRoles.kt.)
 */
class AccountActionItem(val flags: Int, val kind: Int, val onClick: Function0<Unit>) : Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer, changed) {
        when (kind) {
            else -> NavigationDrawerItem(
                label = DrawerComposableSingletons.itemLabel,
                selected = false,
                onClick = onClick,
                modifier = Modifier.padding(NavigationDrawerItemDefaults.ItemPadding),
                icon = DrawerComposableSingletons.itemIcon
            )
        }
    }
}
