/*
 * Renders one of two subscription status blocks inside a lazy list item. Variant 0 shows notices
 * taken from SubscriptionInfo: an expiry line for a lapsed subscription and a warning line for a
 * billing problem. Any other variant centres SubscriptionDetails in a row. With a null state,
 * variant 0 draws nothing.
 */
package allenor.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.settings.SubscriptionInfo
import app.subscription.SubscriptionDetails
import app.theme.ColorTheme

class SectionContent(
    val variant: Int,
    val state: SubscriptionInfo?
) {

    @Composable
    fun LazyItemScope.Content() {
        when (variant) {
            0 -> {
                // The expiry line needs an inactive subscription and a non-null expiredDate, and
                // that date fills the resource's format argument.
                if (state != null && !state.subscriptionActive) {
                    val subscriptionResources = state.expiredDate
                    if (subscriptionResources != null) {
                        val subscriptionString = stringResource(2132017898, subscriptionResources)
                        Text(
                            text = subscriptionString,
                            modifier = Modifier.padding(all = 16.dp),
                            style = MaterialTheme.typography.labelSmall,
                        )
                    }
                }
                // This is checked apart from the expiry case, so an inactive subscription with a
                // billing issue shows both lines, expiry first.
                if (state != null && state.billingIssue) {
                    val billingIssueString = stringResource(2132017889)
                    // It uses the same padding and text style as the expiry line, with only the
                    // colour changed to ColorTheme.warning.
                    Text(
                        text = billingIssueString,
                        modifier = Modifier.padding(all = 16.dp),
                        style = MaterialTheme.typography.labelSmall.copy(color = ColorTheme.warning),
                    )
                }
            }
            else -> Row(
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // state is passed on as it is, even when null, leaving that case to
                // SubscriptionDetails.
                SubscriptionDetails(state)
            }
        }
    }

}
