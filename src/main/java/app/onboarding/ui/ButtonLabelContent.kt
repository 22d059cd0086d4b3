/*
 * Picks one of three string resources from the two flags and shows it as Text inside a row.
 */
package app.onboarding.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R

// Button label chosen from the two flags
class ButtonLabelContent(
    private val showDismiss: Boolean,
    private val showRestore: Boolean
) {
    @Composable
    fun RowScope.Content() {
        when {
            // Dismiss wins only when restore is off, so with both flags true the sign-in label
            // shows instead.
            showDismiss && !showRestore -> Text(stringResource(R.string.dismiss))
            showRestore -> Text(stringResource(R.string.sign_in))
            else -> Text(stringResource(R.string.show_paywall))
        }
    }
}
