package app.users

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Group
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.feed.EmptyState
import app.feed.FollowType
import app.feed.RunListBuilder
import app.handlers.DispatchLambda
import com.belvotra.control.R
import com.belvotra.control.api.User

/**
 * The users found or followed under [title]; a tap on one goes to [actions]. An empty list shows
 * the empty state once loading has finished.
 */
@Composable
fun UserList(
    modifier: Modifier,
    listState: LazyListState,
    users: List<User>,
    title: String,
    type: FollowType,
    isLoading: Boolean,
    isLoadingMore: Boolean,
    accessToken: String?,
    actions: DispatchLambda,
) {
    // While loading, an empty list still goes to the LazyColumn, so the empty state appears only
    // once loading has finished.
    if (users.isEmpty() && !isLoading) {
        // Search lists show the search icon, and every other follow type shows the group icon.
        EmptyState(modifier, stringResource(R.string.empty), title, if (type == FollowType.SEARCH) Icons.Filled.Search else Icons.Outlined.Group)
        return
    }
    LazyColumn(modifier, listState) {
        // A null access token is passed on as an empty string.
        RunListBuilder(users, title, Modifier, actions, accessToken ?: "", isLoadingMore)(this)
    }
}
