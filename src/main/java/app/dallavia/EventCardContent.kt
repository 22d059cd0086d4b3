/*
 * Draws one event as a card row: a check icon tinted from a stored color, then the event name, the
 * organizer when present and an optional bordered button. The class has the shape of a composable
 * function of scope, composer and change flags, and composeWith runs its body against the given
 * composer. The button's content is an EventPanelLambda built on the same checkedState, so the
 * MutableState that the button's click passes to ToggleStateAction is the one the panel reads as
 * its dropdown's expanded flag.
 */
package app.dallavia

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.belvotra.control.api.DallaviaEvent
import com.belvotra.control.api.DallaviaEventClass
import app.ui.screens.ToggleStateAction

/**
 * Every value the body reads is captured here, because invoke receives only scope, composer and
 * change flags; flags is forwarded unchanged as the panel's mask.
 */
class EventCardContent(
    private val tint: Long,
    private val event: DallaviaEvent,
    private val showAction: Boolean,
    private val checkedState: MutableState<Boolean>,
    private val handler: DallaviaUiState,
    private val onAction: (DallaviaEventClass) -> Unit,
    private val flags: Int,
) : (Any?, Composer, Int) -> Unit {

    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(scope: Any?, composer: Composer, changed: Int) = composeWith(composer, changed) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The Long is reinterpreted bit for bit as the Color's ULong, so it must already be in
            // Color's packed form.
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = "Check",
                modifier = Modifier.padding(8.dp),
                // tint holds the packed color value
                tint = Color(tint.toULong()),
            )
            Column(modifier = Modifier.padding(horizontal = 8.dp)) {
                Text(text = event.eventName, style = MaterialTheme.typography.titleMedium)
                // An empty organizer string drops the second line instead of drawing a blank Text.
                if (event.eventOrganizer.isNotEmpty()) {
                    Text(text = event.eventOrganizer, style = MaterialTheme.typography.titleSmall)
                }
                // Both conditions must hold: an event whose id is 0 gets no button even when
                // showAction is true.
                if (showAction) {
                    if (event.eventId != 0) {
                        // The button body runs the panel with currentComposer and 0 for the change
                        // flags.
                        OutlinedButton(
                            onClick = { ToggleStateAction(checkedState as y0.Y_2, 2)() },
                            modifier = Modifier.padding(top = 8.dp),
                            border = BorderStroke(2.dp, MaterialTheme.colorScheme.primary),
                            content = { EventPanelLambda(flags, handler, onAction, checkedState)(this, currentComposer, 0) },
                        )
                    }
                }
            }
        }
    }
}
