package app.ui.screens

import com.belvotra.control.share.ShareMapActivity
import kotlinx.coroutines.flow.update

private fun ShareActions2(activity: ShareMapActivity) = object {
  fun onBack() = activity.finish()

  fun onStopEditing() {
    // Leaves editing mode and keeps the rest of the state.
    activity.viewModel.state.update { state -> state.copy(isEditing = false) }
  }

  fun onFinish() {
    // Hides the dialog before closing so the state does not keep it open.
    activity.viewModel.state.update { state -> state.copy(showFinishDialog = false) }
    activity.finish()
  }

  // Store that holds the activity's view model
  fun getViewModelStore() = activity.viewModelStore
}
