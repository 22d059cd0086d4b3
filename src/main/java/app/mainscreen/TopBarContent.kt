package app.mainscreen

import app.share.screens.composeWith
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountCircle
import androidx.compose.material3.Badge
import androidx.compose.material3.BadgedBox
import androidx.compose.material3.DrawerState
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavDestination
import app.welrirex.NotificationsUiState
import com.belvotra.control.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The top bar's title: the name of the shown tab.
 */
class TopBarTitle(private val destination: NavDestination?) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        // A null destination or a route that matches no tab falls back to the app name as the
        // title.
        val tab = MainTab.values().firstOrNull { it.route() == destination?.route }
        Text(stringResource(tab?.title() ?: R.string.app_name))
    }
}

/**
 * The top bar's menu button: it opens the drawer with the tag filter.
 */
class TopBarMenuButton(private val scope: CoroutineScope, private val drawerState: DrawerState) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        // DrawerState.open() suspends while the drawer animates, so it has to run in a coroutine
        // rather than directly in the click handler.
        IconButton(onClick = { scope.launch { drawerState.open() } }) { MenuActionLambda.menuButton(currentComposer, 0) }
    }
}

/**
 * The club activities button's icon, with the number of unseen activities.
 */
class ActivitiesBadge(private val state: State<NotificationsUiState>) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changed: Int) = composeWith(composer, changed) {
        // Reading state.value here makes the badge recompose whenever the unseen activities
        // change.
        val unseen = state.value.unseenActivities.size
        // The badge is drawn only for at least one unseen activity, so a zero count shows the
        // plain icon with no "0".
        BadgedBox(badge = { if (unseen > 0) Badge { Text(unseen.toString()) } }) {
            ButtonLambda.activitiesBadge(this, currentComposer, 0)
        }
    }
}

/**
 * Icons of the top bar, in the compiled form that its actions take.
 */
object MainScreenIcons {
    /**
     * A plain field lets Java callers read the lambda directly, without a getter; the changed
     * flags it receives are ignored and 0 is passed on.
     */
    @JvmField
    val profileIcon: (Composer, Int) -> Unit = { composer, _ ->
        composeWith(composer, 0) { Icon(Icons.Filled.AccountCircle, "Profile") }
    }
}
