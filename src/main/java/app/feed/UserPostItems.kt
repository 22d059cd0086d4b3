package app.feed

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import com.belvotra.control.controlclub.ClubUserPostsActivity

/** One card per post of the user shown on ClubUserPostsActivity. */
fun LazyListScope.userPostItems(activity: ClubUserPostsActivity, uiState: State<ClubFeedUiState>) {
    val feedItems = uiState.value.feedItems
    val token = activity.getViewModel().userPreferences.getAccessToken()
    // The access token is read once when the items are added, and every card gets that same token
    // and the whole feed list.
    items(feedItems.size) { index -> ClubPostsContentLambda(feedItems, token, uiState, activity, 0).Content(this, index) }
}

/** Runs [onLoadMore] each time the list is scrolled to within [buffer] items of its end. */
@Composable
fun LoadMoreOnScrollEnd(listState: LazyListState, buffer: Int, onLoadMore: () -> Unit) {
    // Keyed on listState, so a new list state gets a new derived state. derivedStateOf only
    // notifies when the boolean flips, not on every scroll frame.
    val reachedEnd = remember(listState) {
        derivedStateOf {
            val info = listState.layoutInfo
            // With 20 items and buffer 3, this turns true once the last visible index reaches 16.
            // A list with no items never counts as reached.
            info.totalItemsCount > 0 && (info.visibleItemsInfo.lastOrNull()?.index ?: -1) >= info.totalItemsCount - 1 - buffer
        }
    }
    // onLoadMore is not a key, so a changed callback does not restart the effect.
    LaunchedEffect(listState) { collectStateChanges(reachedEnd, onLoadMore) }
}

/** An empty list: its icon, title and message, and an action button when [actionLabel] is given. */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    title: String,
    message: String,
    icon: ImageVector,
    actionLabel: String? = null,
    onAction: () -> Unit = {},
) {
    Column(modifier.padding(32.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(icon, null)
        Text(title, style = MaterialTheme.typography.titleMedium)
        Text(message, style = MaterialTheme.typography.bodyMedium)
        if (actionLabel != null) Button(onClick = onAction) { Text(actionLabel) }
    }
}
