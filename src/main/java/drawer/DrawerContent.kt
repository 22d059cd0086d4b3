package drawer

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth.AccountActionItem
import app.feed.ClubPostsContentLambda
import app.mainscreen.RunListUiState
import app.tags.screen.TagItem
import com.belvotra.control.R

/**
 * The drawer of the run list: the tags to filter the runs by, and the way to the tag editor.
 */
@Composable
fun DrawerContent(uiState: RunListUiState, onSelectTag: (TagItem?) -> Unit, onEditTags: () -> Any) {
    ModalDrawerSheet {
        Text(stringResource(R.string.drawer_tags), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        // The list is copied so that adding the "all" entry leaves uiState.tags unchanged.
        val tags = ArrayList(uiState.tags)
        // The "all runs" entry leads the list: choosing it clears the filter.
        tags.add(0, TagItem("allTagsId", Color.LightGray.value.toLong(), stringResource(R.string.all_tags)))
        // The weight lets the list take the space between the title and the edit item, which keeps
        // that item at the bottom.
        LazyColumn(Modifier.weight(1f)) {
            // Items are taken by index into the copy, so index 0 is always the "all runs" entry.
            items(tags.size) { index -> ClubPostsContentLambda(tags, tags, uiState, onSelectTag)(this, index, currentComposer, 0) }
        }
        // The tag editor entry comes after the list, outside the scrolling part.
        AccountActionItem(0, 1) { onEditTags() }(this, currentComposer, 0)
    }
}
