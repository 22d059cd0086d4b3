/*
 * Adds one lazy list row per device brand to a settings screen, showing the brand's logo and then
 * either an enabled label with a button or a single button to connect it. A shared MutableState
 * records which brand's dialog is open. Tapping an enabled brand's button stores that brand,
 * recomposition then draws ProviderDialog in that brand's row, and both dialog callbacks clear the
 * state again. Disabled brands go straight to onSelect and leave that state untouched.
 */
package app.settings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.DeviceBrand
import components.ProviderDialog
import components.ServiceButton
import app.theme.DisabledServiceColor
import app.theme.EnabledServiceColor
import com.belvotra.control.R

fun LazyListScope.providerListItems(
    providers: Array<DeviceBrand>,
    viewModel: SettingsViewModel,
    selectedProvider: MutableState<DeviceBrand?>,
    onSelect: (DeviceBrand) -> Unit,
    onDismiss: (DeviceBrand) -> Unit,
) {
    items(providers) { provider ->
        val enabled =
            when (provider) {
                DeviceBrand.DOMA -> viewModel.domaEnabled.value
                DeviceBrand.SUUNTO -> viewModel.suuntoEnabled.value
                DeviceBrand.DALLAVIA -> viewModel.dallaviaEnabled.value
                DeviceBrand.GARMIN -> viewModel.garminEnabled.value
                DeviceBrand.POLAR -> viewModel.polarEnabled.value
            }

        Column(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.padding(horizontal = 16.dp).padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The logo is fixed at 70 by 40 dp inside 16 dp side padding, and the brand's
                // service name serves as its accessibility description.
                Image(
                    painter = painterResource(provider.logo()),
                    contentDescription = provider.serviceName(),
                    modifier = Modifier.padding(horizontal = 16.dp).width(70.dp).height(40.dp),
                )
                if (enabled) {
                    Text(stringResource(R.string.service_enabled_label))
                    // The weighted spacer takes all remaining width, which pushes the button to
                    // the end of the row.
                    Spacer(Modifier.weight(1f))
                    ServiceButton(
                        color = EnabledServiceColor,
                        onClick = { selectedProvider.value = provider },
                        content = ProviderButtonContent.enabled,
                    )
                } else {
                    ServiceButton(
                        color = DisabledServiceColor,
                        onClick = { onSelect(provider) },
                        content = ProviderButtonContent.disabled,
                    )
                }

                // Only the selected provider's row composes the dialog, so it is drawn once.
                selectedProvider.value?.takeIf { it == provider }?.let { selected ->
                    ProviderDialog(
                        selected,
                        {
                            // onDismiss receives the brand first, and then the selection is
                            // cleared so the dialog goes away on the next composition; the other
                            // callback only clears the selection.
                            onDismiss(selected)
                            selectedProvider.value = null
                        },
                        { selectedProvider.value = null },
                    )
                }
            }
            HorizontalDivider()
        }
    }
}
