/*
 * Fills a lazy grid with grouped runs: each section adds a header spanning the full line width,
 * then one cell per run. RunListItemsContent renders each cell, with all flags and callbacks
 * passed through unchanged.
 */
package app.mainscreen

import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridScope

fun LazyGridScope.LazyGridContent(
    groups: List<Pair<SectionHeaderModel, List<RunListItemModel>>>,
    selectedText: List<String>,
    expandedText: List<String>,
    compact: Boolean,
    listener: (RunListItemModel) -> Unit,
    listener1: (RunListItemModel) -> Unit,
    callback: (String) -> Unit,
    clickCallback: (String) -> Unit,
) {
    groups.forEach { section ->
        item(
            key = section.first.title,
            span = { GridItemSpan(maxLineSpan) },
            content = {
                SectionHeader(section.first)
            },
        )
        // Keys must be unique across the whole grid, so section titles and run ids must not repeat
        // or equal one another; Compose rejects a duplicate key.
        items(
            count = section.second.size,
            key = { index -> section.second[index].runId },
        ) { index ->
            RunListItemsContent(
                section,
                selectedText,
                expandedText,
                compact,
                listener,
                listener1,
                callback,
                clickCallback,
                index,
            )
        }
    }
}
