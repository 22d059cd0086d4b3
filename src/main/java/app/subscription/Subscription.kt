package app.subscription

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.feed.ClubPostSectionContent
import app.settings.SubscriptionInfo
import com.belvotra.control.R

/** The "Total Control" card; its footer shows while [isPremium] is false. */
@Composable
fun AlleNorHeader(isPremium: Boolean) {
    ClubPostSectionContent(1, isPremium)(Unit)
}

/** The active subscription: its product and dates. */
@Composable
fun SubscriptionDetails(state: SubscriptionInfo?) {
    // Without subscription info nothing is drawn.
    if (state == null) return
    Column(Modifier.padding(16.dp)) {
        // Each line shows only when its field is set, so info with no fields gives an empty padded
        // column.
        state.purchasedProduct?.let { Text(it.title, style = MaterialTheme.typography.titleMedium) }
        state.firstPurchasedDate?.let { Text(stringResource(R.string.subscription_since, it)) }
        state.willRenewOn?.let { Text(stringResource(R.string.subscription_renews_on, it)) }
        state.willExpireOn?.let { Text(stringResource(R.string.subscription_expires_on, it)) }
    }
}
