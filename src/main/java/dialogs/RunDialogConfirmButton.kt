package dialogs

import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R
import com.belvotra.control.runlist.MainActivity

/**
 * Confirms the deletion of the run whose id the dialog holds, then closes the dialog.
 */
class RunDialogConfirmButton(
    private val activity: MainActivity,
    private val runId: String?,
    private val dismiss: () -> Unit,
    private val changed: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        TextButton(onClick = {
            if (runId != null) activity.listViewModel.deleteRun(runId)
            dismiss()
        }) { Text(stringResource(R.string.delete)) }
    }
}
