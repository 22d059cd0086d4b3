package app.mainscreen

import kotlinx.coroutines.flow.update

/**
 * Dismisses the run list's error.
 */
class ClearAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        // Only the error is cleared; update reapplies the copy if another writer changed the state
        // meanwhile.
        viewModel.uiState.update { it.copy(error = null) }
    }
}
