/*
 * Draws a TextButton whose click handler wraps the navigator in an ActionLambda. Section 0 uses
 * tag 5 with the first label, and any other section uses tag 6 with the second label. The handler
 * is cached in the composer's remembered slot. It is rebuilt only when the navigator instance
 * changes or the slot is still empty, so recompositions reuse the same click lambda.
 */
package app.settings

import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import app.actions.ActionLambda

class ClickActionButton(
    key: Int,
    val section: Int,
    val navigator: () -> Unit
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(pos: Composer, value: Int) {
        // Bits 0xb of the mask equal to 2 means the parameters did not change; if the composer is
        // also skipping, the whole group is skipped and nothing is drawn.
        if ((value and 0xb) == 2 && pos.skipping) {
            pos.skipToGroupEnd()
            return
        }

        val changed = pos.changedInstance(navigator)
        var onClick = pos.rememberedValue()
        when (section) {
            0 -> {
                // Both the changed check and the Empty check are needed: the first handles a new
                // navigator, the second handles the first composition.
                if (changed || onClick == Composer.Empty) {
                    onClick = ActionLambda(navigator, 5)
                    pos.updateRememberedValue(onClick)
                }
                TextButton(
                    onClick as () -> Unit, null, false, null, null, null, null, null, null,
                    ComposableSingletons.firstButtonLabel, pos, 805306368, 510
                )
            }
            else -> {
                if (changed || onClick == Composer.Empty) {
                    onClick = ActionLambda(navigator, 6)
                    pos.updateRememberedValue(onClick)
                }
                TextButton(
                    onClick as () -> Unit, null, false, null, null, null, null, null, null,
                    ComposableSingletons.secondButtonLabel, pos, 805306368, 510
                )
            }
        }
    }
}
