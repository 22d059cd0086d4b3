/*
 * Provides the map screen's Compose content as a callable object, with the variant fixed when the
 * object is built. Reading uiState.value and routesState.value inside invoke makes the content
 * recompose whenever those states change. The tag chooser gets every stored tag and the run's
 * comma-separated tag ids. Its buttons forward to MapEventHandler with code 5 and to
 * MapActionHandler with codes 7 and 8.
 */
package app.map2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Checkbox
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetValue
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.ClubReactionsUiState
import app.tags.screen.TagItem
import com.belvotra.control.R
import com.belvotra.control.map.MapActivity

/**
 * Variant 0 draws the activity's own content. Any other variant draws the overlays driven by
 * uiState: the chooser of the run's tags.
 */
@OptIn(ExperimentalMaterial3Api::class)
class MapScaffoldContent(
    private val activity: MapActivity,
    private val scaffoldState: SheetValue,
    private val uiState: State<MapUiState>,
    private val routesState: State<ClubReactionsUiState>,
    private val variant: Int
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(values: Any) {

        when (variant) {

            0 -> activity.renderContent(
                uiState.value,
                scaffoldState,
                routesState.value
            )

            else -> {

                // When the flag is false, this variant draws nothing.
                if (uiState.value.displayTagsChooser) {

                    // Tags are read again on every recomposition while the chooser shows.
                    val cards =
                        activity.preferences.loadTags(activity.resources)

                    // Tag ids are kept as one comma-separated string, and blank entries are
                    // dropped. So "a,,b," gives [a, b], and an empty string, a null run or null
                    // tags all give an empty list.
                    val assigned =
                        uiState.value.run?.tags?.split(",")?.filter { it.isNotBlank() } ?: emptyList()

                    // A new handler is built on each click, and only its code tells the actions
                    // apart. Done hands over the ticked TagItems, not their ids.
                    ItemsListContent(
                        cards = cards,
                        tags = assigned,
                        onDone = { MapEventHandler(activity, 5).invoke(it) },
                        onAddClick = { MapActionHandler(activity, 7).invoke() },
                        onDismiss = { MapActionHandler(activity, 8).invoke() }
                    )
                }
            }
        }
    }
}

/**
 * Chooser of the run's tags: every tag with a check box, ticked for those the run has; Done stores
 * the ticked ones, and the edit button opens the tag list itself.
 */
@Composable
private fun ItemsListContent(
    cards: List<TagItem>,
    tags: List<String>,
    onDone: (List<TagItem>) -> Unit,
    onAddClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    // The key is tags, and lists compare by content, so the ticks survive recompositions that
    // rebuild an equal list. They reset only when the run's assigned tags change.
    var chosen by remember(tags) { mutableStateOf(tags.toSet()) }
    // Tapping outside the dialog calls onDismiss. The dismiss-side button opens tag editing rather
    // than cancelling.
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.menu_edit_tags)) },
        text = {
            Column {
                // Done keeps only cards whose id is in chosen, so assigned ids with no matching
                // card are dropped from the result.
                for (tag in cards) {
                    // Toggling flips membership: with chosen {a, b}, toggling b leaves {a}, and
                    // toggling c gives {a, b, c}.
                    val toggle = { chosen = if (tag.id in chosen) chosen - tag.id else chosen + tag.id }
                    // The whole row and the check box both call the same toggle, so a tap anywhere
                    // in the row flips the tag.
                    Row(Modifier.fillMaxWidth().clickable(onClick = toggle), verticalAlignment = Alignment.CenterVertically) {
                        Checkbox(tag.id in chosen, { toggle() })
                        Text(tag.name, Modifier.padding(start = 8.dp))
                    }
                }
            }
        },
        confirmButton = { TextButton({ onDone(cards.filter { it.id in chosen }) }) { Text(stringResource(R.string.ok_label)) } },
        dismissButton = { TextButton(onAddClick) { Text(stringResource(R.string.tags_edit)) } },
    )
}
