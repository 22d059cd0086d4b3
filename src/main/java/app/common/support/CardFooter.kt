package app.common.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.settings.PaywallTextLambda

/** The footer of the subscription card: the privacy policy and auto-renewal labels. */
@Composable
fun cardFooter(arrangement: Arrangement.Horizontal) {
    // Both labels share one full-width row, and the caller's arrangement sets their spacing.
    Row(Modifier.fillMaxWidth(), horizontalArrangement = arrangement) {
        // Each label is called with this RowScope receiver, so it is laid out as a child of the
        // row. The privacy label comes first.
        PaywallTextLambda.privacyPolicyButtonText(this)
        PaywallTextLambda.autoRenewLabelButtonText(this)
    }
}
