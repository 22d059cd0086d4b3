/*
 * Builds the user list screen for UserListActivity. The title comes from the view model's tab, and
 * the navigation icon and action button route clicks through UserListActions with different
 * numeric codes. The screen collects uiStateFlow as Compose state, keeps the search text locally,
 * works out a heading and hands all of these to UserListContent inside a themed Scaffold.
 */
package app.feed

import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import com.belvotra.control.R
import com.belvotra.control.controlclub.UserListActivity

/** Title for the kind of list the activity shows. */
@Composable
fun UserListTitle(activity: UserListActivity) {
    Text(
        stringResource(
            when (activity.viewModel.tab) {
                FollowType.SEARCH -> R.string.DiscoverTitle
                FollowType.FOLLOWERS -> R.string.WhosFollowingTitle
                FollowType.FOLLOWEES -> R.string.YourFollowingTitle
            }
        )
    )
}

@Composable
fun UserListNavigationIcon(activity: UserListActivity) {
    // A new UserListActions is built and invoked on each click.
    IconButton(
        onClick = { UserListActions(0, activity)() },
        content = UserListComposables.navigationIconContent
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserListTopBar(activity: UserListActivity) {
    TopAppBar(
        title = { UserListTitle(activity) },
        navigationIcon = { UserListNavigationIcon(activity) }
    )
}

@Composable
fun UserListActionButton(activity: UserListActivity) {
    TextButton(
        onClick = { UserListActions(2, activity)() },
        content = UserListComposables.buttonContent
    )
}

@Composable
fun UserListScreen(activity: UserListActivity) {
    val listState = rememberLazyListState()
    // collectAsState recomposes the screen on each emission of the flow.
    val userList = activity.viewModel.uiStateFlow.collectAsState()
    // The search text survives recomposition but, being only remembered, not a configuration
    // change.
    val searchText = remember { mutableStateOf("") }
    // An empty search shows a prompt; otherwise the number of users found
    val title = if (searchText.value.isEmpty() && activity.viewModel.tab == FollowType.SEARCH) {
        stringResource(2132017924)
    } else {
        // The count is the size of the current user list, for example 3 users gives the string
        // formatted with 3.
        stringResource(R.string.UsersInSearch, userList.value.users.size)
    }
    AppTheme(false) {
        Scaffold(topBar = { UserListTopBar(activity) }) {
            // UserListContent returns a function that is applied to the padding values Scaffold
            // passes to its content.
            UserListContent(0, activity, listState, title, searchText, userList)(it)
        }
    }
}
