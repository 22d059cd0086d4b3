package ui

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

/** The parts of the app's info dialog (app.util.InfoDialog). */
@Composable
fun InfoDialogConfirmButton(onDismiss: () -> Unit) {
    // The only button, and it only dismisses.
    TextButton(onClick = onDismiss) { Text(stringResource(R.string.ok)) }
}

@Composable
fun InfoDialogTitle() {
    // The app's name is the dialog's title.
    Text(stringResource(R.string.app_name))
}

@Composable
fun InfoDialogText() {
    Text(stringResource(R.string.info_dialog_text))
}
