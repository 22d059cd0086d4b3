package home

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.compose.ui.res.stringResource
import androidx.navigation.compose.rememberNavController
import app.analytics.SignalStatus
import app.mainscreen.MainTab
import app.mainscreen.RunListItemModel
import app.mainscreen.RunListScreenContent
import app.mainscreen.UnavailableHandler
import app.navigation.NavigationAction
import app.theme.ControlTheme
import com.belvotra.control.R
import com.belvotra.control.runlist.MainActivity
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.update

/**
 * The launcher screen: the view models' states, the drawer, navigation and the snackbar host are
 * created here and handed to the run list screen.
 */
class MainActivityContent(private val activity: MainActivity, private val kind: Int) : (Composer, Int) -> Unit {

    /** G0.a (ComposableLambdaImpl) calls its block in the compiled form; the composable body runs through [content]. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) = (content as (Composer, Int) -> Unit)(composer, changed)

    /**
     * Built once per instance, so every invoke runs the same composable.
     */
    private val content: @Composable () -> Unit = {
        ControlTheme {
            val viewModel = activity.listViewModel
            val coroutineScope = rememberCoroutineScope()
            val drawerState = rememberDrawerState(DrawerValue.Closed)
            val navController = rememberNavController()
            val backStackEntry by navController.currentBackStackEntryAsState()
            // These are kept with remember, not rememberSaveable, so they survive recomposition
            // but not a configuration change.
            val snackbarHostState = remember { SnackbarHostState() }
            val showDialog = remember { mutableStateOf(false) }
            val tagsRun = remember { mutableStateOf<RunListItemModel?>(null) }
            val deleteRunId = remember { mutableStateOf<String?>(null) }

            val uiState = viewModel.uiStateFlow.collectAsState()
            val authState = activity.getProfileState().uiState.collectAsState()
            val feedState = activity.feedViewModel.uiStateFlow.collectAsState()
            // The run list is empty until the flow first emits.
            val runs = viewModel.runs.collectAsState(emptyList())
            val paywallState = activity.getPurchases().uiStateFlow.collectAsState()
            val notificationsState = activity.stateHolder.value.state.collectAsState()
            // Without a localStore the empty flow keeps the initial Available, so no offline
            // notice is shown.
            val signalStatus = (activity.localStore?.status ?: emptyFlow()).collectAsState(SignalStatus.Available)
            // This holds the WorkManager work tagged "sync", and is empty until the first
            // emission.
            val workInfos = viewModel.dataRepository.workManager.getWorkInfosByTagFlow("sync")
                .collectAsState(emptyList())

            // Without a connection a notice says that the runs are synced later.
            LaunchedEffect(Unit) {
                // Keyed on Unit, this starts once for the composition. With a null localStore it
                // ends at once.
                activity.localStore?.status?.collect { status ->
                    @Suppress("UNCHECKED_CAST")
                    (UnavailableHandler(coroutineScope, activity, snackbarHostState, null) as suspend (SignalStatus) -> Unit)(status)
                }
            }
            // A run that was just imported alone is opened on the map.
            val openRunId = uiState.value.shouldOpenRunId
            // The id is cleared before the map opens, so a later recomposition cannot open the
            // same run twice. Clearing it restarts this effect with null, and then nothing
            // happens.
            LaunchedEffect(openRunId) {
                if (openRunId != null) {
                    viewModel.uiState.update { it.copy(shouldOpenRunId = null) }
                    MainActivity.openRunMap(activity, openRunId)
                }
            }

            // The club is introduced once (MainActivity sets the flag on the first start after the
            // first run, or the settings ask for it again).
            if (uiState.value.shouldShowClubOnboarding) {
                // Every way out of the dialog calls resetState; only the confirm button also
                // navigates to the feed tab.
                AlertDialog(
                    onDismissRequest = { viewModel.resetState() },
                    title = { Text(stringResource(R.string.club_onboarding_title)) },
                    text = { Text(stringResource(R.string.club_onboarding_text)) },
                    confirmButton = {
                        TextButton(onClick = {
                            viewModel.resetState()
                            NavigationAction(backStackEntry?.destination, activity, navController, MainTab.FEED, 7)()
                        }) { Text(stringResource(R.string.club_onboarding_open)) }
                    },
                    dismissButton = { TextButton(onClick = { viewModel.resetState() }) { Text(stringResource(R.string.club_onboarding_later)) } },
                )
            }

            // The states go in as State objects, not values, so they are read inside the run list
            // screen.
            RunListScreenContent(
                drawerState,
                uiState,
                activity,
                coroutineScope,
                showDialog,
                backStackEntry,
                authState,
                notificationsState,
                signalStatus,
                navController,
                snackbarHostState,
                tagsRun,
                deleteRunId,
                feedState,
                runs,
                paywallState,
                workInfos,
            )
        }
    }
}
