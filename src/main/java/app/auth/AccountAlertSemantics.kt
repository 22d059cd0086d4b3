/*
 * Semantics block for a SemanticsPropertyReceiver lambda that gives its node a fixed content
 * description, read by accessibility services, and sets nothing else.
 */
package app.auth

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

object AccountAlertSemantics : Function1<SemanticsPropertyReceiver, Unit> {
    override fun invoke(semantics: SemanticsPropertyReceiver) {
        semantics.contentDescription = "Account alert dialog"
    }
}
