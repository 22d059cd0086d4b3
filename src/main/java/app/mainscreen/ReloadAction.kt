package app.mainscreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Syncs the runs in the background, showing the cloud indicator but not the pull-to-refresh one.
 */
class ReloadAction(private val viewModel: MainViewModel) : () -> Unit {
    override fun invoke() {
        // sync(false) keeps the pull-to-refresh indicator off. Failures go to the view model's
        // handler, not to the caller.
        CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) { viewModel.sync(false) }
    }
}
