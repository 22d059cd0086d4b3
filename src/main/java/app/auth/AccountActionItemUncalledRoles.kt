package app.auth

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Kind 0 of AccountActionItem: a footer text button that nothing builds; its label
 * (AccountComposableSingletons.footerActionContent) exists under no name. Moved here unchanged.
 */
private class AccountActionItemUncalledRoles(val kind: Int, val onClick: Function0<Unit>) {
    @Composable
    fun invoke() {
        // Only kind 0 draws anything; any other kind renders nothing.
        when (kind) {
            0 -> TextButton(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().wrapContentWidth(Alignment.CenterHorizontally).padding(vertical = 16.dp),
                content = AccountComposableSingletons.footerActionContent
            )
        }
    }
}
