package app.actions

import allenor.ui.ButtonLabelContent
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The subscription screen's buttons: subscribing ([onSubscribe]) while not subscribed, redeeming
 * a promo code ([onPromoCode]) and managing the subscription in the store ([onManage]).
 */
class SubscriptionActionsContent(
    val isPremium: Boolean,
    val onSubscribe: () -> Unit,
    val index: Int,
    val onPromoCode: () -> Unit,
    val onManage: () -> Unit,
) {
    @Composable
    fun Content() {
        Column(Modifier.fillMaxWidth().padding(16.dp)) {
            // Subscribe shows only while not premium and Manage only while premium, so exactly one
            // of them is on screen. The promo code button always shows.
            if (!isPremium) {
                Button(onClick = onSubscribe, modifier = Modifier.fillMaxWidth()) { ButtonLabelContent.BUTTON_LABEL_PRIMARY.run { Content() } }
            }
            TextButton(onClick = onPromoCode) { ButtonLabelContent.BUTTON_LABEL_ALT.run { Content() } }
            if (isPremium) {
                TextButton(onClick = onManage) { ButtonLabelContent.BUTTON_LABEL_DEFAULT.run { Content() } }
            }
        }
    }
}
