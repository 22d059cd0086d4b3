/*
 * Draws the user-posts screen body as a Compose lambda whose behavior depends on an integer
 * variant. Compose invokes it with an argument, a Composer and a changed-flags integer. Variant 1
 * wraps everything in a pull-to-refresh box and builds a variant 0 instance inside it. Variant 0
 * shows either the post list with a load-more trigger or an error view with a reload button. Both
 * variants share one uiState, activity and LazyListState, so changes from either side show up in
 * the other.
 */
package app.feed

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.CloudOff
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import com.belvotra.control.controlclub.ClubUserPostsActivity
import com.belvotra.control.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.share.screens.composeWith

@OptIn(ExperimentalMaterial3Api::class)
class UserPostsContentLambda private constructor(
    private val variant: Int,
    private val uiState: MutableState<ClubFeedUiState>,
    private val activity: ClubUserPostsActivity,
    private val refreshState: LazyListState,
) : Function3<Any?, Any?, Any?, Unit> {
    /**
     * The order of the public constructors' parameters picks the variant. The list state first
     * gives 0, and the UI state first gives 1.
     */
    constructor(
        refreshState: LazyListState,
        uiState: MutableState<ClubFeedUiState>,
        activity: ClubUserPostsActivity,
    ) : this(0, uiState, activity, refreshState)

    constructor(
        uiState: MutableState<ClubFeedUiState>,
        activity: ClubUserPostsActivity,
        refreshState: LazyListState,
    ) : this(1, uiState, activity, refreshState)

    /**
     * The first argument goes to Content. The Composer and the flags are cast and handed to
     * composeWith.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) =
        composeWith(p2 as Composer, (p3 as Number).toInt()) { Content(p1) }

    @Composable
    fun Content(p1: Any?) {
        when (variant) {
            0 -> {
                // Feed items or error state
                if (uiState.value.feedItems.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier.widthIn(max = 500.dp),
                        state = refreshState,
                    ) {
                        userPostItems(activity, uiState)
                    }
                    // Requests the next page once the list is scrolled to its end
                    LoadMoreOnScrollEnd(refreshState, 0) { ReloadPostsAction(activity, uiState, 1)() }
                } else if (uiState.value.displayError != null && uiState.value.showProgress.not() && uiState.value.userId != null) {
                    EmptyState(
                        modifier = Modifier.fillMaxWidth(),
                        title = stringResource(uiState.value.displayError!!.title()),
                        message = stringResource(uiState.value.displayError!!.message()),
                        icon = Icons.Outlined.CloudOff,
                        actionLabel = stringResource(R.string.common_reload),
                        onAction = { uiState.value = uiState.value.copy(showProgress = true, displayError = null) }
                    )
                }
            }
            1 -> {
                // Pull-to-refresh box around the feed content
                val padding = p1 as PaddingValues
                PullToRefreshBox(
                    isRefreshing = uiState.value.showProgress,
                    onRefresh = { ReloadPostsAction(activity, uiState, 0)() },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(
                            start = padding.calculateStartPadding(LayoutDirection.Ltr),
                            end = padding.calculateEndPadding(LayoutDirection.Ltr),
                            top = padding.calculateTopPadding()
                        ),
                    state = rememberPullToRefreshState(),
                ) {
                    // The inner instance reuses the same state objects and receives the box scope
                    // as its argument, which variant 0 ignores.
                    UserPostsContentLambda(refreshState, uiState, activity).Content(this)
                }
            }
        }
    }
}
