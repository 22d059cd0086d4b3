package app.ui.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** A full-width text field with its label. */
@Composable
fun LabeledTextField(value: String, label: String, onValueChange: (String) -> Unit) {
    // The field shows value exactly as passed, so the caller must store each onValueChange result
    // or typing has no visible effect. It sits 16 dp in from each side.
    OutlinedTextField(value, onValueChange, Modifier.fillMaxWidth().padding(horizontal = 16.dp), label = { Text(label) })
}
