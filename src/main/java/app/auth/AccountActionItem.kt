package app.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.NavigationDrawerItem
import androidx.compose.material3.NavigationDrawerItemDefaults
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import drawer.DrawerComposableSingletons
import kotlin.jvm.internal.Lambda

/**
 * kind 0 draws a centred footer text button, and any other value draws a drawer item. Both call
 * onClick.
 */
class AccountActionItem(val flags: Int, val kind: Int, val onClick: Function0<Unit>) : Lambda<Unit>(3), Function3<Any?, Composer, Int, Unit> {
    override fun invoke(scope: Any?, composer: Composer, changed: Int) {
        when (kind) {
            0 -> TextButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally).padding(vertical = 16.dp),
                content = AccountComposableSingletons.footerActionContent
            )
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
