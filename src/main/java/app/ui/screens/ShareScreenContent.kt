/*
 * Compose entry for the share screen, which reads its state from the activity's view model.
 * ShareScreenContent hands the state and a bottom sheet scaffold state to ShareScreen inside the
 * app theme. ShareTopBar's back button finishes the activity.
 */
package app.ui.screens

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberBottomSheetScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R
import com.belvotra.control.share.ShareMapActivity
import app.theme.AppTheme

@Composable
fun ShareStatusTitle(activity: ShareMapActivity) {
  // Success text once DOMA took the map, otherwise a progress message.
  Text(
    stringResource(
      if (activity.viewModel.uiState.value.domaSendSuccess) R.string.generic_success else R.string.progress_saving
    )
  )
}

@Composable
fun ShareTopBar(activity: ShareMapActivity) {
  IconButton(onClick = { activity.finish() }) { ShareBackIcon() }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ShareScreenContent(activity: ShareMapActivity) {
  // collectAsState recomposes the screen whenever the view model publishes a new state.
  val state = activity.viewModel.uiState.collectAsState()
  val screenState = rememberBottomSheetScaffoldState()
  AppTheme(false) {
    ShareScreen(screenState, activity, state)
  }
}
