/*
 * An index callback for one row. It moves the selection to `index` only when this row is already
 * selected.
 */
package editpoints

import kotlin.jvm.internal.Lambda

class SelectIndexHandler(
    @JvmField val item: EditPointsListItem,
    @JvmField val state: EditPointsUiState,
    @JvmField val viewModel: EditPointsViewModel?,
    @JvmField val kind: Int
) : Lambda<Unit>(1), (Int) -> Unit {

    /**
     * Selection is compared with data-class equality, so an equal copy counts as selected. For an
     * unselected row, kind 0 selects the row's own point instead, while other kinds do nothing.
     */
    override fun invoke(index: Int) {
        when (kind) {
            0 -> {
                if (item == state.selectedItem) {
                    viewModel?.selectPointAt(index)
                } else {
                    viewModel?.selectPointById(item.point.id)
                }
            }
            else -> {
                if (item == state.selectedItem) {
                    viewModel?.selectPointAt(index)
                }
            }
        }
    }
}
