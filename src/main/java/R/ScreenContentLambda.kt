package R

import S0.x_2
import account.AuthStatus
import actions.ActivityStateAction
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.animateFloat
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.c_2
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExtendedFloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavDestination
import androidx.navigation.NavHostController
import appbar.AppBarContent
import appbar.ClubNewPostTopBar
import auth.AuthUiState
import auth.SnackbarHostContent
import club.ClubNewPostContent
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.belvotra.control.controlclub.ClubNewPostActivity
import com.belvotra.control.onboarding.OnboardingActivity
import com.belvotra.control.profile.ProfileActivity
import com.belvotra.control.runlist.MainActivity
import compare.RouteComparisonMenu
import dialogs.ErrorDialog
import drawer.DrawerContent
import home.FabContent
import home.MainActivityAction
import home.RunListState
import home.Screen
import kotlinx.coroutines.CoroutineScope
import menu.DrawerMenuAction
import onboarding.OnboardingAction
import onboarding.OnboardingCallback
import onboarding.OnboardingStateAction
import onboarding.OnboardingStep
import profile.ProfileContent
import profile.StateAction
import routes.RouteComparison
import routes.RouteSelectionAction
import theme.FabContainerColor
import u0.P0_2
import wrappers.ForwardingLambda

/**
 * Composable content for several screens; [id] selects which one is shown.
 */
class ScreenContentLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val id: Int
) {
    /**
     * Places onDismiss in the fourth slot and fixes id 2, so the compare menu reads its arguments
     * from first to fourth; the Int argument is dropped.
     */
    constructor(
        comparison: RouteComparison,
        onSelect: (Any?) -> Unit,
        expandedState: MutableState<Boolean>,
        unused: Int,
        onDismiss: (Any?) -> Unit
    ) : this(comparison, onSelect, expandedState, onDismiss, 2)

    @Composable
    operator fun invoke() {
        // Each branch casts first to fourth to the types it expects, so a wrong id for the given
        // arguments throws a ClassCastException.
        when (viewModelId()) {
            0 -> renderCrossfadeItem()
            1 -> renderClubNewPostContent()
            2 -> renderCompareContent()
            3 -> renderOnboardingContent()
            4 -> renderProfileContent()
            5 -> renderMainContent()
            6 -> renderNavigationBar()
            else -> renderFloatingButton()
        }
    }

    private fun viewModelId(): Int = id

    @Composable
    private fun renderCrossfadeItem() {
        // An item is fully opaque only while the transition's state equals it; others animate
        // toward 0, giving a crossfade.
        val transition = first as Transition<Any?>
        val animationSpec = second as FiniteAnimationSpec<Float>
        val item = third
        val content = fourth as @Composable (Any?) -> Unit
        val alpha = transition.animateFloat(transitionSpec = { animationSpec }) {
            if (it == item) 1f else 0f
        }
        // Keyed on the alpha state so the layer block is only rebuilt when the state object
        // changes, not on each frame.
        val layerBlock = remember(alpha) { VolumeLambda(alpha, 0) }
        Box(Modifier.graphicsLayer(layerBlock)) {
            content(item)
        }
    }

    @Composable
    private fun renderClubNewPostContent() {
        val showState = first as MutableState<*>
        val activity = second as ClubNewPostActivity
        val snackbarHostState = third as SnackbarHostState
        val contentState = fourth as MutableState<*>
        Scaffold(
            topBar = { ClubNewPostTopBar(showState, activity)() },
            snackbarHost = { SnackbarHostContent(snackbarHostState, 1)() },
            content = { padding -> ClubNewPostContent(contentState, showState, activity)(padding) }
        )
    }

    @Composable
    private fun renderCompareContent() {
        Icon(painterResource(2131231015), "Compare routes", c_2.m(Modifier, 22f))
        val expandedState = third as MutableState<Boolean>
        val expanded = expandedState.value
        val onSelect = second as (Any?) -> Unit
        // Remembered with both inputs as keys so a new callback or expanded state builds a new
        // action; otherwise a stale one would be used.
        val selectAction = remember(onSelect, expandedState) { RouteSelectionAction(onSelect, expandedState, 2) }
        val onDismiss = fourth as (Any?) -> Unit
        // Keyed only on onDismiss, so the forwarding wrapper stays the same across recompositions
        // while the callback is unchanged.
        val dismissAction = remember(onDismiss) { ForwardingLambda(8, onDismiss) }
        RouteComparisonMenu(first as RouteComparison, expanded, selectAction, dismissAction)
    }

    @Composable
    private fun renderOnboardingContent() {
        val activity = first as OnboardingActivity
        val uiState = second as MutableState<AuthUiState>
        val stepState = third as MutableState<OnboardingStep>
        val pageState = fourth as MutableState<*>
        Box(c_2.d(Modifier, 1f).background(MaterialTheme.colorScheme.background, RectangleShape)) {
            u0_2.i(
                uiState.value,
                activity.authViewModel,
                stepState.value,
                OnboardingStateAction(activity, pageState, 1),
                OnboardingStateAction(activity, pageState, 2),
                OnboardingStateAction(activity, pageState, 3),
                OnboardingAction(activity, 0),
                OnboardingCallback(activity, 0),
                OnboardingCallback(activity, 1),
                ActivityStateAction(activity, 1, pageState)
            )
            // The spinner is drawn after the onboarding content in the Box, so it is centred on
            // top of it while loading.
            if (uiState.value.isLoading) {
                CircularProgressIndicator(Modifier.align(Alignment.Center))
            }
        }
        // The error dialog sits outside the Box, so it shows whether or not loading is in
        // progress.
        val error = uiState.value.error
        if (error != null) {
            ErrorDialog(error, OnboardingAction(activity, 1))
        }
    }

    @Composable
    private fun renderProfileContent() {
        val activity = first as ProfileActivity
        val signedInState = second as MutableState<*>
        val profileState = third as MutableState<*>
        val snackbarHostState = fourth as SnackbarHostState
        Scaffold(
            topBar = { AppBarContent(15, activity, profileState, signedInState)() },
            snackbarHost = { SnackbarHostContent(snackbarHostState, 2)() },
            content = { padding -> ProfileContent(profileState, activity, snackbarHostState, 1)(padding) }
        )
    }

    @Composable
    private fun renderMainContent() {
        val runListState = first as MutableState<RunListState>
        val activity = second as MainActivity
        val scope = third as CoroutineScope
        val drawerState = fourth as P0_2
        DrawerContent(
            runListState.value,
            DrawerMenuAction(activity, scope, drawerState, 8),
            MainActivityAction(activity, 4)
        )
    }

    @Composable
    private fun renderNavigationBar() {
        // A null destination matches none of the screen routes, so no button is shown for it.
        val destination = first as NavDestination?
        val activity = second as MainActivity
        val navController = third as NavHostController
        val state = fourth as MutableState<*>
        NavigationBar(tonalElevation = 15.dp) {
            NavigationBarContent(destination, activity, navController, state, 4)(this)
        }
    }

    @Composable
    private fun renderFloatingButton() {
        val destination = first as NavDestination?
        if (destination?.route != Screen.LIST.route() && destination?.route != Screen.MAP.route()) {
            // The feed button is shown only when the user is authenticated; third and fourth are
            // only cast on that path.
            if (destination?.route == Screen.FEED.route()
                && (third as MutableState<AuthUiState>).value.status == AuthStatus.AUTHENTICATED) {
                ExtendedFloatingActionButton(
                    text = FabContent.feedText,
                    icon = FabContent.feedIcon,
                    onClick = MainActivityAction(fourth as MainActivity, 7),
                    expanded = true,
                    containerColor = FabContainerColor,
                    contentColor = x_2.f
                )
            }
        } else {
            val expandedState = second as MutableState<*>
            // Keyed on the expanded state so the click action follows a replaced state object.
            val onClick = remember(expandedState) { StateAction(expandedState, 5) }
            ExtendedFloatingActionButton(
                text = FabContent.listText,
                icon = FabContent.listIcon,
                onClick = onClick,
                expanded = false,
                containerColor = FabContainerColor,
                contentColor = x_2.f
            )
        }
    }
}
