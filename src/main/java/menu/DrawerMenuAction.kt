package menu

import androidx.compose.material3.DrawerState
import app.tags.screen.TagItem
import com.belvotra.control.runlist.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Filters the run list by the tag picked in the drawer (null: all runs) and closes the drawer.
 */
class DrawerMenuAction(
    private val activity: MainActivity,
    private val scope: CoroutineScope,
    private val drawerState: DrawerState,
    private val kind: Int,
) : (TagItem?) -> Unit {
    override fun invoke(tag: TagItem?) {
        activity.listViewModel.selectTag(tag)
        // close() suspends until the drawer has shut, so it is launched; the filter is applied
        // first.
        scope.launch { drawerState.close() }
    }
}
