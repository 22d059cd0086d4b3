/*
 * Renders the body of the event card's button: the selected class name, or a string resource when
 * none is selected, followed by a dropdown opened by a shared MutableState. The public constructor
 * always builds kind 0 and stores its arguments in untyped fields that invoke casts back. Menu
 * entries come from ClassMenuContent, which receives the same mask, state, callback and expanded
 * flag.
 */
package app.dallavia

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import androidx.compose.foundation.background
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import com.belvotra.control.api.DallaviaEventClass
import screens.ClassMenuContent
import app.ui.screens.ToggleStateAction

/**
 * kind selects the branch in invoke; source, subject and action are stored untyped and hold only
 * what that branch casts them to.
 */
class EventPanelLambda private constructor(
    private val kind: Int,
    private val mask: Int,
    private val source: Any?,
    private val subject: Any?,
    private val action: Any?,
) : (Any?, Composer, Int) -> Unit {

    /**
     * The arguments are reordered: expanded goes to source, uiState to subject and onClassSelected
     * to action, with kind fixed at 0.
     */
    constructor(
        mask: Int,
        uiState: DallaviaUiState,
        onClassSelected: (DallaviaEventClass) -> Unit,
        expanded: MutableState<Boolean>,
    ) : this(0, mask, expanded, uiState, onClassSelected)

    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer, changed) {
        // Any kind other than 0 throws IllegalArgumentException naming the kind.
        when (kind) {
            0 -> {
                val uiState = subject as DallaviaUiState
                val expanded = source as MutableState<Boolean>
                val onClassSelected = action as (DallaviaEventClass) -> Unit
                // A null selectedClass makes className null, which selects the string resource
                // fallback below.
                val className = uiState.selectedClass?.className
                Text(
                    text = className ?: stringResource(2132017485),
                    color = MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.titleMedium,
                )
                // expanded.value is read during composition, so a change to the state recomposes
                // and opens or closes the menu; dismissal hands expanded to ToggleStateAction.
                DropdownMenu(
                    expanded = expanded.value,
                    onDismissRequest = { ToggleStateAction(expanded as y0.Y_2, 3)() },
                    modifier = Modifier
                        .background(MaterialTheme.colorScheme.background)
                        .semantics { },
                    content = { ClassMenuContent(mask, uiState, onClassSelected, expanded)(this, currentComposer, 0) },
                )
            }
            else -> throw IllegalArgumentException("EventPanelLambda kind $kind")
        }
    }
}
