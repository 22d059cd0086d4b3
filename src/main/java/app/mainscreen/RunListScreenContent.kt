package app.mainscreen

import androidx.compose.material3.DrawerState
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.mainscreen.ScaffoldContent
import app.analytics.AuthState
import app.model.AuthStatus
import com.belvotra.control.runlist.MainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hosts the drawer and the scaffold and passes the shared state holders down unchanged to both.
 */
@Composable
fun RunListScreenContent(
    drawerState: DrawerState,
    uiState: State<RunListUiState>,
    activity: MainActivity,
    coroutineScope: CoroutineScope,
    showDialog: MutableState<Boolean>,
    backStackEntry: NavBackStackEntry?,
    authState: State<AuthState>,
    currentTab: MutableState<*>,
    selectedRuns: MutableState<*>,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    filterState: MutableState<*>,
    sortState: MutableState<*>,
    searchQuery: MutableState<*>,
    expandedRuns: MutableState<*>,
    deletedRuns: MutableState<*>,
) {
    // Edge swipes open the drawer only while it is already open, so swipes elsewhere in the list
    // are not taken as drawer gestures.
    ModalNavigationDrawer(
        drawerContent = { RunListDrawerContent(uiState, activity, coroutineScope, drawerState) },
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
        )
    }

    // This check runs on every recomposition, so a non-null error launches the dialog again each
    // time until the state clears it.
    val error = uiState.value.error
    if (error != null)
        coroutineScope.launch { activity.showRunDialog(error) }
}

/**
 * Builds the top bar, bottom bar, FAB and body, all fed from the same workInfos state.
 */
@Composable
fun RunListScaffoldContent(
    activity: MainActivity,
    showDialog: MutableState<Boolean>,
    backStackEntry: NavBackStackEntry?,
    coroutineScope: CoroutineScope,
    drawerState: DrawerState,
    authState: State<AuthState>,
    currentTab: MutableState<*>,
    uiState: State<RunListUiState>,
    selectedRuns: MutableState<*>,
    navController: NavHostController,
    snackbarHostState: SnackbarHostState,
    filterState: MutableState<*>,
    sortState: MutableState<*>,
    searchQuery: MutableState<*>,
    expandedRuns: MutableState<*>,
    deletedRuns: MutableState<*>,
) {
    // Sync work is observed by the "sync" tag, starting from an empty list so the first frame
    // draws before WorkManager reports anything.
    val workInfos = activity.runListViewModel.dataRepository.workManager
        .getWorkInfosByTagFlow("sync")
        .collectAsState(initial = emptyList())

    Scaffold(
        topBar = {
            RunListTopBar(
                backStackEntry,
                coroutineScope,
                drawerState,
                activity,
                authState,
                currentTab,
                workInfos,
                uiState,
                selectedRuns,
            )
        },
        bottomBar = { RunListBottomBar(backStackEntry, activity, navController, currentTab) },
        snackbarHost = { SnackbarHost(snackbarHostState) },
        floatingActionButton = { RunListFab(backStackEntry, showDialog, authState, activity) },
    ) { padding ->
        RunListBody(
            padding,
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
        )
    }

    // The action dialog stays on screen while showDialog is true, and its dismiss callback is what
    // hides it again.
    if (showDialog.value) {
        activity.ActionDialog { showDialog.value = false }
    }

    if (uiState.value.showAccountDialog) {
        // Any status other than AUTHENTICATED counts as signed out here.
        val authenticated = authState.value.status == AuthStatus.AUTHENTICATED
        // A missing user or settings object is treated as a profile that is not hidden.
        val profileIsHidden = authState.value.currentUser?.userSettings?.profileIsHidden ?: false

        ScaffoldContent(
            authenticated,
            profileIsHidden,
            { activity.openPaywall() },
            { activity.openLogin() },
            { activity.getPurchases() },
        )
    }
}
