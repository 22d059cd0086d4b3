/*
 * Renders one run of a section as a card, deriving its selected and expanded flags from whether
 * its runId appears in the given lists.
 */
package app.mainscreen

import androidx.compose.runtime.Composable
import app.runitem.RunListItemCard

@Composable
fun RunListItemsContent(
    section: Pair<SectionHeaderModel, List<RunListItemModel>>,
    selectedText: List<String>,
    expandedText: List<String>,
    compact: Boolean,
    listener: (RunListItemModel) -> Unit,
    listener1: (RunListItemModel) -> Unit,
    callback: (String) -> Unit,
    clickCallback: (String) -> Unit,
    index: Int,
) {
    val item = section.second[index]
    val selected = selectedText.contains(item.runId)
    val expanded = expandedText.contains(item.runId)
    // Each callback is bound to this item, and the click action forwards runId only when the card
    // is neither selected nor expanded.
    RunListItemCard(
        item,
        compact,
        selected,
        expanded,
        { listener.invoke(item) },
        { listener1.invoke(item) },
        { callback.invoke(item.runId) },
        ItemClickAction(selected, expanded, clickCallback, item),
    )
}
