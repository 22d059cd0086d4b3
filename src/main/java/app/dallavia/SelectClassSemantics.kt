/*
 * Assigns a fixed English content description, a literal rather than a resource, to the receiving
 * semantics.
 */
package app.dallavia

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** Semantics of the class selector. */
object SelectClassSemantics : (SemanticsPropertyReceiver) -> Unit {
  override fun invoke(receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = "Select class"
  }
}
