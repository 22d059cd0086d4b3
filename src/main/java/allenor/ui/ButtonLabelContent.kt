/*
 * Shows one of three string resources as a button label, picked by variant. The RowScope receiver
 * means it can only be called from row content such as a button body.
 */
package allenor.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

class ButtonLabelContent(
    val variant: Int
) {

    @Composable
    fun RowScope.Content() {
        when (variant) {
            0 -> Text(text = stringResource(2132017193))
            1 -> Text(text = stringResource(2132017894))
            else -> Text(text = stringResource(2132017755))
        }
    }

    companion object {
        val BUTTON_LABEL_ALT = ButtonLabelContent(0)
        val BUTTON_LABEL_PRIMARY = ButtonLabelContent(1)
        /**
         * Variant 2 reaches the else branch, as does any value other than 0 or 1.
         */
        val BUTTON_LABEL_DEFAULT = ButtonLabelContent(2)
    }
}
