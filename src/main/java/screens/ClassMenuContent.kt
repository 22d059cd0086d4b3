package screens

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.dallavia.DallaviaUiState
import com.belvotra.control.api.DallaviaEventClass

/** The classes of the selected event; picking one closes the menu. */
class ClassMenuContent(
    private val mask: Int,
    private val uiState: DallaviaUiState,
    private val onClassSelected: (DallaviaEventClass) -> Unit,
    private val expanded: MutableState<Boolean>,
) : (ColumnScope, Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) = composeWith(composer, changed) {
        // With no selected event, or an event without classes, the menu has no items.
        uiState.selectedEvent?.classes.orEmpty().forEach { eventClass ->
            DropdownMenuItem(
                text = { Text(eventClass.className) },
                onClick = {
                    onClassSelected(eventClass)
                    expanded.value = false
                },
            )
        }
    }
}
