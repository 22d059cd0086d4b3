package app.feed

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import app.analytics.AuthState
import app.auth.AuthenticationUiState
import app.mainscreen.MainViewModel
import app.welrirex.NotificationsUiState
import com.belvotra.control.runlist.MainActivity

object FeedScreens {
    /**
     * The club feed tab: the posts under pull-to-refresh. The first page loads when a signed-in
     * user opens the tab with no posts loaded.
     */
    @Composable
    fun feedRoute(
        feedViewModel: FeedViewModel2,
        listViewModel: MainViewModel,
        feedState: FeedState,
        authState: AuthenticationUiState,
        notifications: NotificationsUiState,
        onOpenUrl: (Any?) -> Unit,
        onSettingsItem: (Any?) -> Unit,
    ) {
        // Throws ClassCastException unless the tab is hosted by MainActivity.
        val activity = LocalContext.current as MainActivity
        // Keyed on the auth status, so signing in reruns the check. A feed that already holds
        // posts is not fetched again.
        LaunchedEffect(authState.status) {
            if (authState.status == AuthState.AUTHENTICATED && feedState.feedItems.isEmpty()) feedViewModel.refreshFeed(true)
        }
        RunListContent(feedState, listViewModel, activity)
    }
}

/** The feed's list, or its spinner while the first page loads. */
@Composable
fun BoxScope.RunListBody(viewModel: MainViewModel, state: FeedState, listState: LazyListState, activity: MainActivity) {
    // Collected from the activity's profile state, so this body recomposes whenever the sign-in
    // state changes.
    val authState by activity.getProfileState().uiState.collectAsState()
    ComposeCaseLambda(authState, state, listState, 0, activity)(this)
}
