package home

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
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
) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changedFlags: Int) = composeWith(composer, changedFlags) {
        // With a null onDismissRequest the button does nothing. The text is the platform's OK
        // string, so it follows the device language.
        TextButton(onClick = { onDismissRequest?.invoke() }) { Text(stringResource(android.R.string.ok)) }
    }
}
