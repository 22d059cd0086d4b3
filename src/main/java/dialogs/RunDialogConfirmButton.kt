package dialogs

import androidx.compose.runtime.Composer
import app.share.screens.composeWith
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
) : (Composer, Int) -> Unit {
    /** G0.b_2 hands it to a ComposableLambdaImpl, which calls it in the compiled form. */
    override fun invoke(composer: Composer, changedFlags: Int) = composeWith(composer, changedFlags) {
        // The run is deleted only if an id is set, and the dialog closes either way, after the
        // delete call.
        TextButton(onClick = {
            if (runId != null) activity.listViewModel.deleteRun(runId)
            dismiss()
        }) { Text(stringResource(R.string.delete)) }
    }
}
