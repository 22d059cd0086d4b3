package app.buttons

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.onboarding.ui.ButtonLabelContent
import app.onboarding.ui.ConditionalAction

/** One button whose action and label follow the same two flags: dismiss, sign in or show the paywall. */
@Composable
fun ShowButtonRow(showDismiss: Boolean, showRestore: Boolean, first: () -> Unit, second: () -> Unit, third: () -> Unit) {
    Row(Modifier.fillMaxWidth().padding(16.dp)) {
        // The same two flags choose both the action and the label, so what the button says always
        // matches what it does.
        Button(onClick = { ConditionalAction(showDismiss, showRestore, first, second, third)() }, modifier = Modifier.fillMaxWidth()) {
            ButtonLabelContent(showDismiss, showRestore).run { Content() }
        }
    }
}
