/*
 * Gives the alert dialog's semantics a fixed accessibility pane title, set whenever Compose runs
 * this block.
 */
package app.analytics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.paneTitle

// Semantics block labelling the alert dialog.
object AlertDialogSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.paneTitle = "Alert dialog"
    }
}
