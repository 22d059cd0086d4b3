package app.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvotra.control.R
import com.belvotra.control.controlclub.ClubNewPostActivity
import kotlinx.coroutines.flow.update

/**
 * Writing or editing a club post: the run to post (picked from the local runs), its map name and
 * public description. Only subscribers can post; others see the premium notice and the paywall button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ClubNewPostScreen(viewModel: FeedViewModel, onPremiumClick: () -> Unit) {
    // The cast throws ClassCastException if this screen is hosted by anything but
    // ClubNewPostActivity. Back, publish and both dialog actions all go through that activity.
    val activity = LocalContext.current as ClubNewPostActivity
    val state by viewModel.uiStateFlow.collectAsState()
    // Keyed on the view model, so this check runs once per view model rather than on every
    // recomposition. When a run is already selected, no run list is loaded.
    LaunchedEffect(viewModel) { if (viewModel.uiStateFlow.value.selectedRunId == null) viewModel.loadRuns() }
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(R.string.club_new_post)) },
            navigationIcon = {
                IconButton(onClick = { ClubNewPostAction(activity, 0)() }) { Icon(Icons.AutoMirrored.Filled.ArrowBack, "Back") }
            }
        )
    }) { padding ->
        LazyColumn(Modifier.padding(padding)) {
            // Section 1 is always shown, with the subscription flag. Section 0 is always shown
            // last, with the progress flag.
            item { ClubPostSectionContent(1, state.hasSubscription)(this) }
            // Non-subscribers never reach the run list or the form, whatever selectedRunId holds.
            if (!state.hasSubscription) {
                item { ClubPostSectionContent(2, false)(this) }
                item {
                    Button(onClick = onPremiumClick, modifier = Modifier.fillMaxWidth().padding(16.dp)) {
                        Text(stringResource(R.string.action_subscribe_now))
                    }
                }
            } else if (state.selectedRunId == null) {
                // Picking a run passes null as the second argument. The screen moves to the form
                // branch once selectedRunId is set.
                items(state.allRuns) { run ->
                    Column(Modifier.fillMaxWidth().clickable { viewModel.selectRun(run.runId, null) }.padding(16.dp)) {
                        Text(run.name, style = MaterialTheme.typography.titleMedium)
                        // A run without a timestamp shows an empty label.
                        Text(run.timestamp ?: "", style = MaterialTheme.typography.labelSmall)
                    }
                }
            } else {
                if (state.editing) item { ClubPostSectionContent(2, true)(this) }
                item {
                    // Edits go straight into the view model's mutable state. The field shows the
                    // collected state, so typed text appears on the next emission.
                    OutlinedTextField(
                        value = state.mapName,
                        onValueChange = { text -> viewModel.uiState.update { it.copy(mapName = text) } },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        label = { Text(stringResource(R.string.club_post_map_name)) },
                    )
                }
                item {
                    OutlinedTextField(
                        value = state.publicDescription,
                        onValueChange = { text -> viewModel.uiState.update { it.copy(publicDescription = text) } },
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        label = { Text(stringResource(R.string.club_post_description)) },
                    )
                }
                // Publishing is disabled while an upload is in progress, so repeated taps cannot
                // start a second upload.
                item {
                    Button(
                        onClick = { ClubNewPostAction(activity, 1)() },
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        enabled = !state.uploadingInProgress,
                    ) { Text(stringResource(R.string.club_post_publish)) }
                }
            }
            item { ClubPostSectionContent(0, state.showProgress)(this) }
        }
        val error = state.displayError
        // The dialog stays up while displayError is non-null. Dismissing sends kind 3 to the
        // activity, and OK sends kind 4.
        if (error != null) {
            AlertDialog(
                onDismissRequest = { ClubNewPostAction(activity, 3)() },
                confirmButton = { TextButton(onClick = { ClubNewPostAction(activity, 4)() }) { Text(stringResource(android.R.string.ok)) } },
                title = { TitleMessageContent(0, error)() },
                text = { TitleMessageContent(1, error)() },
            )
        }
    }
}
