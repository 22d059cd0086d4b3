package eventlist

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.dallavia.DallaviaUiState
import app.dallavia.ListContentBuilder
import app.share.screens.composeWith

/** The list of Dallavia events: a header, then one card per event. */
object EventListScreen {
    fun content(
        modifier: Modifier,
        state: DallaviaUiState,
        onEventSelected: (Any) -> Unit,
        onClassSelected: (Any) -> Unit,
        composer: Composer,
        changed: Int,
    ) = composeWith(composer, changed) {
        // One drop-down flag for the list: only the selected event's card shows the class picker.
        val classMenuExpanded = remember { mutableStateOf(false) }
        // The expanded flag is remembered, so it survives recomposition; it is shared by every
        // card in this list.
        LazyColumn(modifier) {
            // The builder is applied to this LazyListScope, and that adds the header and the cards
            // to the list.
            ListContentBuilder(0, classMenuExpanded, 0, state, onEventSelected, onClassSelected)(this)
        }
    }
}
