package drawer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.mainscreen.MenuActionLambda

/** The label and icon of the drawer's item that opens the tag editor (AccountActionItem kind 1). */
object DrawerComposableSingletons {
    /**
     * Kept in vals, the same lambda instances are passed on every composition.
     */
    val itemLabel: @Composable () -> Unit = { MenuActionLambda.tagsLabelA(currentComposer, 0) }
    val itemIcon: @Composable () -> Unit = { MenuActionLambda.tagsButton(currentComposer, 0) }
}
