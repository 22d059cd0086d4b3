package app.share.screens

import androidx.compose.runtime.MutableState
import app.share.choice.ValueChoice
import app.share.options.OptionValue
import app.share.picker.PickerView
import app.share.routes.RouteState
import app.share.routes.RoutesView
import app.share.selection.PickerSelection

/**
 * The modes of StateUpdateLambda that no app code builds: a wheel picker's scroll, a value choice,
 * a routes view and an option value, under names that exist nowhere. Moved here unchanged.
 */
@Suppress("UNCHECKED_CAST")
private class StateUpdateLambdaLibraryRoles(val state: MutableState<Any?>?, val mode: Int) {
    fun invoke(value: Any?): Any? {
        // Every handled mode needs state to be non-null, and the !! throws otherwise.
        val target = state
        // Any other mode changes nothing. The result is always Unit.
        when (mode) {
            2 -> {
                val picker = value as PickerView
                // Scrolls to the stored selection's index over 300 ms.
                picker.scrollToIndex((target!!.value as PickerSelection).index, 300L)
            }
            7 -> {
                val choice = value as ValueChoice
                target!!.value = if (choice.useAlternate) choice.alternateValue else choice.defaultValue
            }
            10 -> {
                val view = value as RoutesView
                view.setRoutes((target!!.value as RouteState).routes)
                // invalidate after setRoutes requests a redraw with the new routes.
                view.invalidate()
            }
            // Replaces the stored value with the option. A value of any other type makes the cast
            // throw.
            20 -> target!!.value = value as OptionValue
        }
        return Unit
    }
}
