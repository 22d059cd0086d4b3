/*
 * Draws the user list screen body for contentId 0 from inputs typed Any, which it casts: padding
 * is the UserListActivity, uiState holds the search text, viewModel holds the UserListState,
 * listState is the LazyListState and receiver is the content padding. A Box stacks three things: a
 * Column with the optional search field and the UserList, a centered progress spinner while
 * loading, and an error dialog. Search input, paging and clearing the error all go back through
 * the activity's view model.
 */
package app.feed

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.calculateEndPadding
import androidx.compose.foundation.layout.calculateStartPadding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyListState
import app.handlers.DispatchLambda
import app.users.UserList
import com.belvotra.control.controlclub.UserListActivity

class UserListContent(
    private val contentId: Int,
    private val padding: Any,
    private val listState: Any,
    private val searchText: Any,
    private val uiState: Any,
    private val viewModel: Any,
) {

    @Composable
    operator fun invoke(receiver: Any){
        // Any contentId other than 0 throws IllegalArgumentException.
        when(contentId){
            0 -> {
                val contentPadding = receiver as PaddingValues
                val activity = padding as UserListActivity
                // These generic casts are unchecked, so the element type is not verified at
                // runtime, but a value that is not a MutableState throws ClassCastException here.
                val searchState = uiState as MutableState<String>
                val listUiState = viewModel as MutableState<UserListState>
                // Only start, top and end padding are applied, with start and end resolved for a
                // left-to-right layout; bottom padding is left out.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(
                            start = contentPadding.calculateStartPadding(LayoutDirection.Ltr),
                            top = contentPadding.calculateTopPadding(),
                            end = contentPadding.calculateEndPadding(LayoutDirection.Ltr)
                        )
                ) {
                    // imePadding keeps the column's content clear of the on-screen keyboard.
                    Column(modifier = Modifier.imePadding()) {
                        // The search field is shown only on the SEARCH tab.
                        if(activity.viewModel.tab == FollowType.SEARCH){
                            // Each edit first stores the text in searchState, which supplies the
                            // field's value, and then starts a search with it.
                            TextField(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(horizontal = 16.dp),
                                value = searchState.value,
                                onValueChange = {
                                    searchState.value = it
                                    activity.viewModel.search(it)
                                },
                                placeholder = { Text("Search") },
                                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                        }
                        val listLazyState = listState as LazyListState
                        // The search text passed here comes from searchText, not from the
                        // searchState edited above.
                        UserList(
                            Modifier.fillMaxSize(),
                            listLazyState,
                            listUiState.value.users,
                            searchText as String,
                            activity.viewModel.tab,
                            listUiState.value.isLoading,
                            listUiState.value.isLoadingMore,
                            activity.userPreferences.getAccessToken(),
                            DispatchLambda(29, activity)
                        )
                        // Requests the next page once the end of the list is reached
                        LoadMoreOnScrollEnd(listLazyState, 0) {
                            // The guard skips paging while the first load runs; isLoadingMore is
                            // not checked here.
                            if (!listUiState.value.isLoading) activity.viewModel.loadMore()
                        }
                    }
                    // Because it is declared after the Column in the Box, the spinner draws
                    // centered over the list.
                    if (listUiState.value.isLoading) {
                        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
                    }
                    val error = listUiState.value.error
                    if (error != null) {
                        // Dismissing the dialog and pressing OK both clear the error in the
                        // activity's view model uiState, through UserListActions 1 and 2.
                        AlertDialog(
                            onDismissRequest = { UserListActions(1, activity)() },
                            confirmButton = {
                                TextButton(onClick = { UserListActions(2, activity)() }) {
                                    Text(stringResource(android.R.string.ok))
                                }
                            },
                            title = { TitleMessageContent(0, error)() },
                            text = { TitleMessageContent(1, error)() },
                        )
                    }
                }
            }
            else -> throw IllegalArgumentException("kind $contentId")
        }
    }


}
