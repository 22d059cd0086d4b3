package app.onboarding.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvotra.control.R
import com.revenuecat.purchases.CustomerInfo
import com.revenuecat.purchases.ui.revenuecatui.Paywall
import com.revenuecat.purchases.ui.revenuecatui.PaywallOptions

/**
 * Displays a row with a dismiss button above the paywall.
 * @param dismiss callback when paywall is dismissed
 * @param purchaseCompleted callback when purchase succeeds
 * @param restoreCompleted callback when restore succeeds
 */
@Composable
fun ShowPaywall(dismiss: () -> Unit, purchaseCompleted: (CustomerInfo) -> Unit, restoreCompleted: (CustomerInfo) -> Unit) {
    Column(Modifier.fillMaxSize()) {
        // Dismiss button pushed to the end of the top row
        Row {
            // The weighted spacer takes up all the free width, which pushes the dismiss button to
            // the end of the row.
            Spacer(Modifier.weight(1f, fill = true))
            Button(
                onClick = dismiss,
                modifier = Modifier.padding(horizontal = 16.dp)
            ) { Text(stringResource(R.string.dismiss)) }
        }

        // Actual paywall composable
        Paywall(
            options = PaywallOptions.Builder(dismiss)
                .setShouldDisplayDismissButton(false)
                .setListener(
                    PaywallListenerAdapter(
                        onCompleted = purchaseCompleted,
                        onRestored = restoreCompleted
                    )
                )
                .build()
        )
    }
}
