package R

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.mainscreen.MainTab
import app.navigation.NavigationAction
import app.welrirex.NotificationsUiState
import com.belvotra.control.runlist.MainActivity

/**
 * The tabs of the launcher screen's bottom bar; the club tab shows a mark while there are unseen
 * club activities. Leaving the settings tab stores its values (NavigationAction).
 */
class NavigationBarContent(
    private val destination: NavDestination?,
    private val activity: MainActivity,
    private val navController: NavHostController,
    private val state: State<*>,
    private val kind: Int,
) {
    @Composable
    operator fun invoke(scope: RowScope) = with(scope) {
        // Any state that is not a NotificationsUiState, or has a null activity list, counts as
        // nothing unseen, so the badge stays off.
        val unseen = (state.value as? NotificationsUiState)?.unseenActivities?.isNotEmpty() == true
        for (tab in MainTab.values()) {
            // A null destination matches no route, so no tab is selected until navigation has a
            // current destination.
            val selected = destination?.route == tab.route()
            // Each click builds a new NavigationAction for the tab this item was made for.
            NavigationBarItem(
                selected = selected,
                onClick = { NavigationAction(destination, activity, navController, tab, 7)() },
                icon = {
                    if (tab == MainTab.FEED && unseen) {
                        // Only the FEED tab ever gets the badge, and its icon is drawn exactly as
                        // in the unbadged branch.
                        BadgedBox(badge = { Badge() }) { tab.Icon(selected, currentComposer, 0) }
                    } else {
                        tab.Icon(selected, currentComposer, 0)
                    }
                },
                label = { Text(stringResource(tab.title())) },
            )
        }
    }
}
