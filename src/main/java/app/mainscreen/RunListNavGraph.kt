package app.mainscreen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.compose.runtime.currentComposer
import app.analytics.AuthState
import app.auth.AuthenticationUiState
import app.billing.PaywallUiState
import app.feed.ClubPostsContentLambda
import app.feed.FeedState
import app.feed.NavRouteContent
import app.welrirex.NotificationsUiState
import com.belvotra.control.runlist.MainActivity
import com.google.maps.android.compose.CameraPositionState

/**
 * The tabs of the launcher screen: the club feed, the run list, the map of the runs' starts and
 * the settings.
 */
class RunListNavGraph(
    private val feedUiState: FeedState,
    private val authenticationUiState: AuthenticationUiState,
    private val activity: MainActivity,
    private val changed: Int,
    private val listUiState: RunListUiState,
    private val inProgressIds: Set<String>,
    private val failedIds: Set<String>,
    private val runsData: List<Any>,
    private val darkTheme: Boolean,
    private val deleteRun: (String?) -> Unit,
    private val changed1: Int,
    private val editTags: (RunListItemModel?) -> Unit,
    private val cameraPositionState: CameraPositionState,
    private val notificationsUiState: NotificationsUiState,
    private val paywallState: PaywallUiState,
) : (NavGraphBuilder) -> Unit {

    /**
     * Each destination reads the values given to the constructor, so changed state reaches the
     * tabs only through a new instance.
     */
    override fun invoke(builder: NavGraphBuilder) {
        builder.composable(MainTab.FEED.route()) { entry ->
            NavRouteContent(activity, feedUiState, authenticationUiState, notificationsUiState)(this, entry)
        }
        builder.composable(MainTab.LIST.route()) {
            @Suppress("UNCHECKED_CAST")
            val sections = runsData as List<Pair<SectionHeaderModel, List<RunListItemModel>>>
            // Posting to the club needs an account.
            val canPost = authenticationUiState.status == AuthState.AUTHENTICATED
            Box(Modifier.fillMaxSize()) {
                // Adaptive fits as many columns of at least 160 dp as the width allows. A 360 dp
                // screen less 16 dp of padding leaves 344, which gives two columns.
                LazyVerticalGrid(
                    columns = GridCells.Adaptive(160.dp),
                    contentPadding = PaddingValues(8.dp),
                    modifier = Modifier.fillMaxSize(),
                ) {
                    LazyGridContent(
                        sections,
                        inProgressIds.toList(),
                        failedIds.toList(),
                        canPost,
                        { item -> editTags(item) },
                        { item -> deleteRun(item.runId) },
                        MainActivityCallbacks(activity, 4),
                        MainActivityCallbacks(activity, 5),
                    )
                }
                // The spinner sits over the grid inside the Box, so the runs stay visible while
                // work is in progress.
                if (listUiState.inProgress) {
                    CircularProgressIndicator(Modifier.align(Alignment.Center))
                }
            }
        }
        builder.composable(MainTab.MAP.route()) {
            // The map tab reads the same runsData as the list tab.
            ClubPostsContentLambda(runsData, cameraPositionState, listUiState, activity, 1)(null, null, currentComposer, 0)
        }
        builder.composable(MainTab.SETTINGS.route()) {
            SettingsTabContent(activity, paywallState)
        }
    }
}
