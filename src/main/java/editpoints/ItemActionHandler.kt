/*
 * A row callback: kind 0 selects the item's point by id, and any other kind stores the item as
 * `removingPoint`. That value stays set until `EditPointsActions` kind 6 clears it. With a null
 * view model, neither kind does anything.
 */
package editpoints

import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.flow.update

class ItemActionHandler(
    @JvmField val viewModel: EditPointsViewModel?,
    @JvmField val item: EditPointsListItem,
    @JvmField val kind: Int
) : Lambda<Unit>(0), () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> viewModel?.selectPointById(item.point.id)
            else -> {
                if (viewModel != null) {
                    viewModel.uiState.update { it.copy(removingPoint = item) }
                }
            }
        }
    }
}
