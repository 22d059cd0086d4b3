package com.belvotra.control.preferences.allenor

import allenor.ui.AlleNorAction
import allenor.ui.AlleNorContent
import allenor.ui.AlleNorListContent
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.billing.PaywallUiState
import app.settings.PaywallTextLambda

/** The "Total Control" subscription: its state, buying it, a promo code and managing it in the store. */
@Composable
fun AlleNorScreen(activity: AlleNorActivity, state: State<PaywallUiState>) {
    // state.value is read inside this content lambda, so a new PaywallUiState recomposes the list,
    // not the top bar.
    Scaffold(topBar = { AlleNorContent(1, activity).Content() }) { padding ->
        val content = AlleNorListContent(
            state.value.subscriptionInfo,
            state.value.hasActiveEntitlement(),
            0,
            { AlleNorAction(1, activity)() },
            { AlleNorAction(2, activity)() },
            { AlleNorAction(3, activity)() },
        )
        LazyColumn(Modifier.padding(padding)) {
            // The subscription rows come first. The terms below always show, whether or not an
            // entitlement is active.
            content.run { Content() }
            // The subscription terms.
            item(content = PaywallTextLambda.autoRenewInfoHeader)
            item(content = PaywallTextLambda.autoRenewSettingHeader)
            item(content = PaywallTextLambda.automaticRenewalsOffHeader)
            item(content = PaywallTextLambda.cancellationChangesHeader)
            item(content = PaywallTextLambda.developersMayChangeSubscriptionsHeader)
        }
    }
}
