package app.analytics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import r1.t_2

// Semantics block labelling the alert dialog.
object AlertDialogSemanticsLambda : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        t_2.d(semantics, "Alert dialog")
    }
}
