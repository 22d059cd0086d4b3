/*
 * Runs one no-argument action on an optional view model. Index 0 sets currentIndex to -1, index 1
 * opens Notes and any other index opens Link. A null view model makes each action do nothing.
 */
package app.details

import app.map2.RunDetailViewModel
import kotlin.jvm.internal.Lambda

// Actions on the view model; the instance's index selects which one runs.
class StateUpdateLambda(private val viewModel: RunDetailViewModel?, private val index: Int) : Lambda<Unit>(0), () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> {
                if (viewModel != null) {
                    // Retries until compareAndSet succeeds, so a concurrent change is not
                    // overwritten.
                    do {
                        val value = viewModel.uiState.value
                    } while (!viewModel.uiState.compareAndSet(value, value.copy(currentIndex = -1)))
                }
            }
            1 -> {
                viewModel?.setTab(NoteKind.Notes)
            }
            else -> {
                viewModel?.setTab(NoteKind.Link)
            }
        }
    }
}
