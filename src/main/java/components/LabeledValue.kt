package components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.share.screens.composeWith

/** A label with its value at the row's end. */
fun LabeledValue(label: String, value: String, composer: Composer, changed: Int) = composeWith(composer, changed) {
    // The full width gives the spacer room, and without it the value would sit right after the
    // label.
    Row(Modifier.fillMaxWidth()) {
        Text(label)
        // The weighted spacer takes all the free width and pushes the value to the row's end.
        Spacer(Modifier.weight(1f))
        Text(value)
    }
}
