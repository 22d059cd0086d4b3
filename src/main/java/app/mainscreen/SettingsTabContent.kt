package app.mainscreen

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.FilterChip
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.analytics.AuthState
import app.billing.PaywallUiState
import app.prefs.UnitSystem
import app.settings.LambdaNavigateToSection
import app.settings.LambdaOpenSocialLink
import app.settings.ProviderActionLambda
import com.belvotra.control.R
import com.belvotra.control.runlist.MainActivity

/**
 * The settings tab: account, units, pace zones, the track's look, the app's pages and links.
 * Values are stored when the tab is left (NavigationAction); items go to MainActivityCallbacks.
 */
@Composable
fun SettingsTabContent(activity: MainActivity, paywallState: PaywallUiState) {
    val viewModel = activity.paywallViewModel
    val onItem: (SettingsItemType) -> Unit = { MainActivityCallbacks(activity, 8)(it) }
    // With no key, remember keeps the unit read on first composition; afterwards only the chips
    // below change it.
    val unit = remember { mutableStateOf(activity.getUserSettings().unitSystem.value) }
    val loggedIn = activity.getProfileState().uiState.collectAsState().value.status == AuthState.AUTHENTICATED
    val sections = listOf(R.string.settings_account, R.string.settings_total_control, R.string.settings_services, R.string.settings_rate,
        R.string.settings_feedback, R.string.privacy_policy, R.string.settings_eula, R.string.licenses_title)
    LazyColumn {
        item {
            Text(stringResource(R.string.settings_distance), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            Row(Modifier.padding(horizontal = 16.dp)) {
                // The local state is set as well, so the chip shows as selected at once.
                FilterChip(unit.value == UnitSystem.METRIC, { ProviderActionLambda(viewModel, UnitSystem.METRIC, 0)(); unit.value = UnitSystem.METRIC }, { Text("km") })
                FilterChip(unit.value == UnitSystem.IMPERIAL, { ProviderActionLambda(viewModel, UnitSystem.IMPERIAL, 1)(); unit.value = UnitSystem.IMPERIAL }, { Text("mi") }, Modifier.padding(start = 8.dp))
            }
            Text(stringResource(R.string.settings_pace_zones), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        }
        itemsIndexed(viewModel.times.value) { index, seconds ->
            // Zone limits are seconds per distance unit; neighbours move along to keep them ascending.
            Row(Modifier.fillMaxWidth().padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
                // Seconds are shown as m:ss, so 330 gives 5:30; zones are numbered from 1.
                Text("${index + 1}: %d:%02d".format(seconds / 60, seconds % 60), Modifier.weight(1f))
                // Steps are 15 seconds, and minus stops at 0. ArrayList(...) hands adjustTimes a
                // copy of the current list.
                TextButton(onClick = { viewModel.adjustTimes(ArrayList(viewModel.times.value), maxOf(0, seconds - 15), index) }) { Text("−") }
                TextButton(onClick = { viewModel.adjustTimes(ArrayList(viewModel.times.value), seconds + 15, index) }) { Text("+") }
            }
        }
        item {
            Text(stringResource(R.string.settings_track), Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
            Column(Modifier.padding(horizontal = 16.dp)) {
                Text(stringResource(R.string.settings_track_transparency))
                Slider(viewModel.mapAlpha.value, { viewModel.mapAlpha.value = it }, valueRange = 0f..1f)
                Text(stringResource(R.string.settings_track_width))
                Slider(viewModel.gridSize.value, { viewModel.gridSize.value = it }, valueRange = 2f..20f)
                Text(stringResource(R.string.settings_track_border))
                Slider(viewModel.lineWidth.value, { viewModel.lineWidth.value = it }, valueRange = 0f..8f)
            }
            HorizontalDivider()
        }
        // Only the row's index reaches LambdaNavigateToSection, so reordering sections changes
        // what each row opens.
        itemsIndexed(sections) { index, label ->
            Text(stringResource(label), Modifier.fillMaxWidth().clickable(onClick = LambdaNavigateToSection(onItem, index)).padding(16.dp))
        }
        item {
            if (!paywallState.hasActiveEntitlement()) {
                Text(stringResource(R.string.action_subscribe_now), Modifier.fillMaxWidth().clickable { onItem(SettingsItemType.PAYWALL) }.padding(16.dp))
            }
            Text(stringResource(R.string.settings_onboarding), Modifier.fillMaxWidth().clickable { onItem(SettingsItemType.ONBOARDING) }.padding(16.dp))
            if (loggedIn) {
                // Logout and account deletion only raise a flag here; the dialogs below act after
                // confirmation.
                Text(stringResource(R.string.profile_logout), Modifier.fillMaxWidth().clickable { viewModel.showLogout.value = true }.padding(16.dp))
                Text(stringResource(R.string.delete_account), Modifier.fillMaxWidth().clickable { viewModel.showDelete.value = true }.padding(16.dp))
            }
            Row(Modifier.padding(16.dp)) {
                // Only the index reaches LambdaOpenSocialLink, so these names must stay in the
                // same order as its links.
                listOf("Web", "Instagram", "TikTok", "Facebook").forEachIndexed { index, name ->
                    TextButton(onClick = LambdaOpenSocialLink({ url -> MainActivityCallbacks(activity, 7)(url) }, index)) { Text(name) }
                }
            }
            Text(viewModel.versionName, Modifier.padding(16.dp), style = MaterialTheme.typography.labelSmall)
        }
    }
    // The flag is cleared before logging out, so the dialog closes even if the action throws.
    if (viewModel.showLogout.value) {
        AlertDialog(
            onDismissRequest = { viewModel.showLogout.value = false },
            text = { Text(stringResource(R.string.logout_question)) },
            confirmButton = { TextButton(onClick = { viewModel.showLogout.value = false; MainActivityActions(activity, 11)() }) { Text(stringResource(R.string.profile_logout)) } },
            dismissButton = { TextButton(onClick = { viewModel.showLogout.value = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
    // Confirming starts the deletion at once; there is no second question.
    if (viewModel.showDelete.value) {
        AlertDialog(
            onDismissRequest = { viewModel.showDelete.value = false },
            text = { Text(stringResource(R.string.delete_account_question)) },
            confirmButton = { TextButton(onClick = { viewModel.showDelete.value = false; activity.getProfileState().deleteAccount() }) { Text(stringResource(R.string.delete)) } },
            dismissButton = { TextButton(onClick = { viewModel.showDelete.value = false }) { Text(stringResource(android.R.string.cancel)) } },
        )
    }
}
