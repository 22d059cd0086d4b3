package app.ui.screens

import com.belvotra.control.share.ShareMapActivity
import kotlinx.coroutines.flow.update

private fun ShareActions2(activity: ShareMapActivity) = object {
  fun onBack() = activity.finish()

  fun onStopEditing() {
    // Closes the error dialog and keeps the rest of the state.
    activity.viewModel.uiState.update { state -> state.copy(domaError = null) }
  }

  fun onFinish() {
    // Hides the success dialog before closing so the state does not keep it open.
    activity.viewModel.uiState.update { state -> state.copy(domaSendSuccess = false) }
    activity.finish()
  }

  // Store that holds the activity's view model
  fun getViewModelStore() = activity.viewModelStore
}
