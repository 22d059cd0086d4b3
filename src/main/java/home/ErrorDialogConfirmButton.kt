package home

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The OK button of the run list's error dialog: it clears the error.
 */
class ErrorDialogConfirmButton(
    private val onDismissRequest: (() -> Unit)?,
    private val changed: Int,
    private val kind: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = { onDismissRequest?.invoke() }) { Text(stringResource(android.R.string.ok)) }
    }
}
