package screens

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
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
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
