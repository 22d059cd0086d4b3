/*
 * Scrolls the lazy list to the selected row's position only when no visible item has that index.
 * Without a selection it does nothing.
 */
package editpoints

import androidx.compose.foundation.lazy.LazyListState

@PublishedApi
internal suspend fun scrollToSelected(state: EditPointsUiState, listState: LazyListState) {
	val selectedItem = state.selectedItem
	if (selectedItem != null) {
		val index = state.listItems.indexOf(selectedItem)
		if (!listState.layoutInfo.visibleItemsInfo.map { it.index }.contains(index)) {
			listState.scrollToItem(index)
		}
	}
}
