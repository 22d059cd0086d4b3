/*
 * A callback that runs one of seven screen actions, chosen by `kind`, against the activity and its
 * view model. Kind 0 closes the activity, 1 and 5 show and hide the reset dialog, and 6 clears the
 * pending removal. Kinds 2 and 4 run `loadRun` and `deleteSelectedPoint` on the IO dispatcher, and
 * 3 inserts a new control point into the list. Every action except closing the activity works
 * through `viewModel.uiState.update`. Any other kind returns the activity's `viewModelStore`
 * instead of `Unit`.
 */
package editpoints

import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import com.belvotra.control.editcontrolpoints.EditPointsActivity
import app.analytics.DataErrorHandler
import kotlinx.coroutines.CoroutineExceptionHandler
import java.util.UUID
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * `kind` is fixed at construction, so one instance performs the same action each time it is
 * invoked.
 */
class EditPointsActions(
    @JvmField val activity: EditPointsActivity,
    @JvmField val kind: Int
) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (kind) {
            0 -> activity.finish()
            1 -> {
                val viewModel = activity.viewModel
                viewModel.uiState.update { it.copy(displayResetDialog = true) }
            }
            2 -> {
                val viewModel = activity.viewModel
                // The work runs in a new IO-dispatcher scope, off the main thread, and exceptions
                // from it are passed to `DataErrorHandler`.
                CoroutineScope(Dispatchers.IO).launch(DataErrorHandler(CoroutineExceptionHandler)) { loadRun(viewModel) }
            }
            3 -> {
                val viewModel = activity.viewModel
                val stateFlow = viewModel.uiState
                // Sorting by `currentIndex` lets `lastOrNull` pick the control point with the
                // highest index.
                val sortedItems = stateFlow.value.listItems.sortedWith(compareBy<EditPointsListItem> { it.currentIndex })
                // The new control point takes the index of the last control point
                val lastControl = sortedItems.lastOrNull { it.point.type == PointType.CONTROL }
                // With no control point the new point gets index 0. Example: START(0), C(1), C(2),
                // END(3) gives index 2, so the new point shares that index with the last control
                // point.
                val index = if (lastControl != null) lastControl.currentIndex else 0
                val newId = UUID.randomUUID().toString()
                // The `!!` throws if the state has no run id yet.
                val runId = stateFlow.value.runId!!
                val newPoint = Point(newId, runId, index, "", null, null, PointType.CONTROL)
                // If `index` is outside `timestamps`, the time falls back to "00:00".
                val time = stateFlow.value.timestamps.getOrNull(index) ?: "00:00"
                // The appended item sorts after the existing item with the same index, because
                // `sortedWith` is stable. In the example the order becomes START, C1, C2, new,
                // END.
                val items = (sortedItems + EditPointsListItem(index, newPoint, time))
                    .sortedWith(compareBy<EditPointsListItem> { it.currentIndex })
                    .mapIndexed { position, item ->
                        // All points except start and end are renamed after their position
                        if (item.point.type != PointType.START && item.point.type != PointType.END) {
                            // Names use the list position after insertion, not `currentIndex`. In
                            // the example the names are formatted with "1", "2" and "3".
                            val name = viewModel.context.getString(2132017711, position.toString())
                            item.copy(point = item.point.copy(name = name))
                        } else {
                            item
                        }
                    }
                // The new item becomes `selectedItem`, matched by its freshly generated id.
                stateFlow.update { state ->
                    state.copy(listItems = items, selectedItem = items.firstOrNull { it.point.id == newId })
                }
            }
            4 -> {
                val viewModel = activity.viewModel
                CoroutineScope(Dispatchers.IO).launch(DataErrorHandler(CoroutineExceptionHandler)) { viewModel.deleteSelectedPoint() }
            }
            5 -> {
                val viewModel = activity.viewModel
                // This undoes kind 1 by hiding the reset dialog.
                viewModel.uiState.update { it.copy(displayResetDialog = false) }
            }
            6 -> {
                val viewModel = activity.viewModel
                // This clears the `removingPoint` that `ItemActionHandler` sets for kinds other
                // than 0.
                viewModel.uiState.update { it.copy(removingPoint = null) }
            }
            else -> return activity.viewModelStore
        }
        return Unit
    }
}
