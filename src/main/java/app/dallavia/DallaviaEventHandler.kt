/*
 * Writes a pick from the event list into the view model's UI state. DallaviaScreenContent gives
 * EventListScreen.content kind 0 for event picks and kind 1 for class picks.
 */
package app.dallavia

import com.belvotra.control.api.DallaviaEvent
import com.belvotra.control.api.DallaviaEventClass
import com.belvotra.control.share.dallavia.DallaviaActivity
import kotlinx.coroutines.flow.update

/** Stores the picked event (kind 0, clearing the class) or the picked class (kind 1). */
class DallaviaEventHandler(
  private val activity: DallaviaActivity,
  private val kind: Int,
) : (Any) -> Unit {
  override fun invoke(selection: Any) {
    // Any kind other than 0 is treated as a class pick. A selection of the other type makes its
    // cast throw ClassCastException.
    when (kind) {
      0 -> {
        val event = selection as DallaviaEvent
        activity.viewModel.uiState.update { state ->
          state.copy(selectedEvent = event, selectedClass = null)
        }
      }
      else -> {
        val eventClass = selection as DallaviaEventClass
        activity.viewModel.uiState.update { state ->
          state.copy(selectedClass = eventClass)
        }
      }
    }
  }
}
