/*
 * Draws the drawer content, the bottom navigation bar or a floating action button from four
 * untyped slots whose meaning depends on id. invoke dispatches on id, and each render method casts
 * first through fourth to the types its branch needs, so the caller must fill the slots in that
 * branch's order or a ClassCastException is thrown during composition.
 */
package R

import S0.*
import app.analytics.AuthState as AuthStatus
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import app.auth.AuthenticationUiState as AuthUiState
import com.belvotra.control.runlist.MainActivity
import drawer.DrawerContent
import home.FabContent
import app.mainscreen.MainActivityActions as MainActivityAction
import app.mainscreen.MainTab as Screen
import app.mainscreen.RunListUiState as RunListState
import kotlinx.coroutines.CoroutineScope
import menu.DrawerMenuAction
import theme.FabContainerColor
import androidx.compose.material3.DrawerState

/**
 * The launcher screen's drawer (id 5), bottom bar (6) and floating button (other ids); [id]
 * selects which one is shown.
 */
class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val id: Int
) {
    @Composable
    operator fun invoke() {
        // Any id other than 5 or 6, including negatives, falls through to the floating button.
        when (viewModelId()) {
            5 -> renderMainContent()
            6 -> renderNavigationBar()
            else -> renderFloatingButton()
        }
    }

    private fun viewModelId(): Int = id

    @Composable
    private fun renderMainContent() {
        // Reading .value inside this composable subscribes it to the run list state, so the drawer
        // recomposes whenever that state changes.
        val runListState = first as State<RunListState>
        val activity = second as MainActivity
        val scope = third as CoroutineScope
        val drawerState = fourth as DrawerState
        DrawerContent(
            runListState.value,
            DrawerMenuAction(activity, scope, drawerState, 8),
            MainActivityAction(activity, 4)
        )
    }

    @Composable
    private fun renderNavigationBar() {
        // first may be null when no destination is current, and it is passed on unchanged.
        val destination = first as NavDestination?
        val activity = second as MainActivity
        val navController = third as NavHostController
        val state = fourth as State<*>
        NavigationBar(tonalElevation = 15.dp) {
            // The built NavigationBarContent is called with the bar's RowScope receiver, so its
            // items are laid out inside the bar's row.
            NavigationBarContent(destination, activity, navController, state, 4)(this)
        }
    }

    @Composable
    private fun renderFloatingButton() {
        // In this branch the slots differ: first is the destination, second an expanded flag,
        // third the auth state and fourth the activity, and each slot is cast only on the path
        // that uses it.
        val destination = first as NavDestination?
        if (destination?.route != Screen.LIST.route() && destination?.route != Screen.MAP.route()) {
            // On the feed route the expanded button appears only when the status is AUTHENTICATED;
            // on any other route except list and map, nothing is drawn.
            if (destination?.route == Screen.FEED.route()
                && (third as State<AuthUiState>).value.status == AuthStatus.AUTHENTICATED) {
                ExtendedFloatingActionButton(
                    text = FabContent.feedText,
                    icon = FabContent.feedIcon,
                    onClick = { MainActivityAction(fourth as MainActivity, 7)() },
                    expanded = true,
                    containerColor = FabContainerColor,
                    contentColor = x_2(x_2.f)
                )
            }
        } else {
            val expandedState = second as MutableState<Boolean>
            // remember, keyed on the flag object, keeps the same click lambda across
            // recompositions; a click only sets the flag to true and never resets it here.
            val onClick = remember(expandedState) { { expandedState.value = true } }
            ExtendedFloatingActionButton(
                text = FabContent.listText,
                icon = FabContent.listIcon,
                onClick = onClick,
                expanded = false,
                containerColor = FabContainerColor,
                contentColor = x_2(x_2.f)
            )
        }
    }
}
