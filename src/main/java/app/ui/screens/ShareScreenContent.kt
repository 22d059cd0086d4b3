package app.ui.screens

import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R
import com.belvotra.control.share.ShareMapActivity
import theme.AppTheme

@Composable
private fun ShareStatusTitle(activity: ShareMapActivity) {
  // Success text after a finishing load, otherwise a progress message.
  Text(
    stringResource(
      if (activity.viewModel.state.value.finishAfterLoad) R.string.generic_success else R.string.progress_saving
    )
  )
}

@Composable
private fun ShareTopBar(activity: ShareMapActivity) {
  // Back only closes the activity and saves nothing.
  IconButton(onClick = { activity.finish() }) { ShareBackIcon() }
}

@Composable
private fun ShareScreenContent(activity: ShareMapActivity) {
  // Reads the view model's UI state for the composition.
  val state = oa.a.n(activity.viewModel.uiState)
  val screenState = u0.O2_2.y()
  // The theme is applied with false on every call.
  AppTheme(false) {
    ShareScreen(screenState, activity, state)
  }
}
