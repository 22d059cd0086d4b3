/*
 * Compose UI for the run list: a row that draws one reaction entry, and a pull-to-refresh
 * container that wraps the run list body and sends the pull gesture to a ScreenAction.
 */
package app.feed

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.actions.ScreenAction
import app.mainscreen.MainViewModel
import app.reactions.ReactionItem
import com.belvotra.control.api.ReactionData
import com.belvotra.control.runlist.MainActivity

/** One entry of the reactions list: the reaction at [index] of [reactions]. */
@Composable
fun ReactionRow(reactions: List<ReactionData>, index: Int, modifier: Modifier, currentUserId: String) {
    // The index must be within reactions, or the list lookup throws.
    ReactionItem(
        modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        reactions[index],
        currentUserId
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RunListContent(
    state: FeedState,
    viewModel: MainViewModel,
    activity: MainActivity,
) {
    // The list state is remembered across recompositions, so the scroll position survives state
    // updates.
    val listState = rememberLazyListState()
    // The indicator shows only while reloading a list that already has items, so the first empty
    // load shows no spinner.
    val isRefreshing = state.isLoadingInitialPosts && state.feedItems.isNotEmpty()
    val pullState = rememberPullToRefreshState()
    // Pulling hands off to a ScreenAction built from the view model and activity.
    PullToRefreshBox(
        isRefreshing = isRefreshing,
        onRefresh = ScreenAction(viewModel, 8, activity),
        state = pullState
    ) {
        RunListBody(viewModel, state, listState, activity)
    }
}
