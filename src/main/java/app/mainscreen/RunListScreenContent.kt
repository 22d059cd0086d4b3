/*
 * Builds the main list screen: a modal navigation drawer wraps a Scaffold whose top bar, bottom
 * bar, floating button and body each come from a separate builder, and an account sheet appears on
 * demand. Most parameters are state holders that this code only routes onward. The one state it
 * writes is showDialog, which is cleared when the sheet is dismissed.
 */
package app.mainscreen

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.work.WorkInfo
import app.mainscreen.ScaffoldContent
import app.analytics.SignalStatus
import app.auth.AuthenticationUiState
import app.billing.PaywallUiState
import app.feed.FeedState
import app.welrirex.NotificationsUiState
import com.belvotra.control.runlist.MainActivity
import kotlinx.coroutines.CoroutineScope

/**
 * The drawer content gets uiState, activity, coroutineScope and drawerState; everything else is
 * forwarded unchanged to RunListScaffoldContent.
 */
@Composable
fun RunListScreenContent(
    drawerState: DrawerState,
    uiState: State<RunListUiState>,
    activity: MainActivity,
    coroutineScope: CoroutineScope,
    showDialog: MutableState<Boolean>,
    backStackEntry: NavBackStackEntry?,
    authState: State<AuthenticationUiState>,
    currentTab: State<NotificationsUiState>,
    selectedRuns: State<SignalStatus>,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    filterState: MutableState<RunListItemModel?>,
    sortState: MutableState<String?>,
    searchQuery: State<FeedState>,
    expandedRuns: State<List<Pair<SectionHeaderModel, List<RunListItemModel>>>>,
    deletedRuns: State<PaywallUiState>,
    workInfos: State<List<WorkInfo>>,
) {
    // Swipe gestures work only while the drawer is open, so a closed drawer cannot be swiped open
    // and must be opened through drawerState, while an open one can still be swiped shut.
    ModalNavigationDrawer(
        drawerContent = { R.ScreenContentLambda(uiState, activity, coroutineScope, drawerState, 5)() },
        drawerState = drawerState,
        gesturesEnabled = drawerState.isOpen,
    ) {
        RunListScaffoldContent(
            activity,
            showDialog,
            backStackEntry,
            coroutineScope,
            drawerState,
            authState,
            currentTab,
            uiState,
            selectedRuns,
            navController,
            snackbarHostState,
            filterState,
            sortState,
            searchQuery,
            expandedRuns,
            deletedRuns,
            workInfos,
        )
    }
}

/**
 * Lays out the scaffold slots from the shared states and shows the account sheet whenever
 * showDialog is true.
 */
@Composable
fun RunListScaffoldContent(
    activity: MainActivity,
    showDialog: MutableState<Boolean>,
    backStackEntry: NavBackStackEntry?,
    coroutineScope: CoroutineScope,
    drawerState: DrawerState,
    authState: State<AuthenticationUiState>,
    currentTab: State<NotificationsUiState>,
    uiState: State<RunListUiState>,
    selectedRuns: State<SignalStatus>,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    filterState: MutableState<RunListItemModel?>,
    sortState: MutableState<String?>,
    searchQuery: State<FeedState>,
    expandedRuns: State<List<Pair<SectionHeaderModel, List<RunListItemModel>>>>,
    deletedRuns: State<PaywallUiState>,
    workInfos: State<List<WorkInfo>>,
) {
    // ScaffoldContent and ListScreenContent return composable functions that are invoked at once
    // with the current composer. The body gets the Scaffold's padding, so the list sits clear of
    // the top and bottom bars. The bottom bar and floating button read
    // backStackEntry?.destination, which is null until a back stack entry exists.
    // snackbarHostState belongs to the caller, so messages shown through it elsewhere appear here.
    Scaffold(
        topBar = {
            ScaffoldContent(
                backStackEntry?.destination,
                coroutineScope,
                drawerState,
                activity,
                authState,
                currentTab,
                workInfos,
                uiState,
                selectedRuns,
            )(currentComposer, 0)
        },
        bottomBar = { R.ScreenContentLambda(backStackEntry?.destination, activity, navController, currentTab, 6)() },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = { R.ScreenContentLambda(backStackEntry?.destination, showDialog, authState, activity, 7)() },
    ) { padding ->
        ListScreenContent(
            activity,
            navController,
            filterState,
            sortState,
            uiState,
            searchQuery,
            expandedRuns,
            deletedRuns,
            authState,
            currentTab,
            workInfos,
        )(padding, currentComposer, 0)
    }

    // The import sheet stays on screen while showDialog is true, and its dismiss callback is what
    // hides it again.
    if (showDialog.value) {
        activity.showAccountSheet({ showDialog.value = false }, currentComposer, 0)
    }
}
