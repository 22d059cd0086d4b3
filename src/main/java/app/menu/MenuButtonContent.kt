package app.menu

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import app.mainscreen.CourseListLambdas
import app.mainscreen.DropdownMenuContent
import app.mainscreen.RunListItemModel

/**
 * The menu button of a run card and the menu it opens.
 */
class MenuButtonContent(
    private val changedFlags: Int,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
    private val menuState: MutableState<Boolean>,
    private val onThirdAction: () -> Unit,
    private val item: RunListItemModel,
    private val showAction: Boolean,
) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        // The icon itself has no content description; the semantics modifier gives the button its
        // accessible title instead.
        Icon(Icons.Filled.MoreVert, null, Modifier.semantics(properties = CourseListLambdas.SEMANTICS_TITLE))
        // menuState is shared with the menu content, which can close the menu as well; a dismissal
        // outside the menu only sets it to false.
        DropdownMenu(expanded = menuState.value, onDismissRequest = { menuState.value = false }) {
            // The flags and callbacks are handed on unchanged; this class only adds the anchor
            // icon and the expanded state.
            DropdownMenuContent(changedFlags, onFirstAction, onSecondAction, menuState, onThirdAction, item, showAction)
                .invoke(this, currentComposer, 0)
        }
    }
}
