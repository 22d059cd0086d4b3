package buttons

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
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = dismiss) { Text(stringResource(android.R.string.cancel)) }
    }
}
