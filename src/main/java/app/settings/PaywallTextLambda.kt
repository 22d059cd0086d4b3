/*
 * Holds ready-made composable lambdas for paywall and settings buttons and list sections. They are
 * vals of a single object, so each lambda is built once and the same instance is passed to every
 * composition. The RowScope ones fill button content slots, and the LazyItemScope ones fill
 * LazyColumn item blocks with a section header taken from a string resource.
 */
package app.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvotra.control.R
import shared.TextButtonContent
import ui.SectionHeader

object PaywallTextLambda {
    val paddedButtonContent: @Composable RowScope.() -> Unit = {
        TextButtonContent(Modifier.padding(horizontal = 16.dp))
    }

    val automaticRenewalsOffHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(R.string.footer_automatic_renewals_off)
    }

    val cancellationChangesHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(R.string.footer_cancellation_changes)
    }

    val developersMayChangeSubscriptionsHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(R.string.footer_developers_may_change_subscriptions)
    }

    val autoRenewSettingHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(R.string.footer_auto_renew_setting)
    }

    val autoRenewInfoHeader: @Composable LazyItemScope.() -> Unit = {
        SectionHeader(R.string.footer_auto_renew_info)
    }

    /**
     * The localized string is read first and then uppercased, then given 16 dp padding on all
     * sides and the small label style; the auto renew label below follows the same recipe.
     */
    val privacyPolicyButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.paywall_footer_privacy_policy).uppercase(),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.labelSmall,
        )
    }

    val autoRenewLabelButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.paywall_footer_auto_renew_label).uppercase(),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.labelSmall,
        )
    }

    /**
     * Unlike the two labels above, these three keep the string's own casing and add no padding or
     * style, leaving both to the enclosing button.
     */
    val footerHowItWorksButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.paywall_footer_how_it_works_label))
    }

    val howItWorksButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.paywall_button_how_it_works_label))
    }

    val autoRenewButtonText: @Composable RowScope.() -> Unit = {
        Text(stringResource(R.string.paywall_button_auto_renew_label))
    }
}
