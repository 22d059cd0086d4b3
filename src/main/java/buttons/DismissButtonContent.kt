package buttons

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

/**
 * The cancel button of a confirmation dialog: it only closes the dialog.
 */
class DismissButtonContent(
    private val changed: Int,
    private val kind: Int,
    private val dismiss: () -> Unit,
) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changedFlags: Int) = composeWith(composer, changedFlags) {
        // The label comes from android.R.string.cancel, so it follows the device language without
        // an app string.
        TextButton(onClick = dismiss) { Text(stringResource(android.R.string.cancel)) }
    }
}
