package app.split

import com.belvotra.control.splittrack.SplitTrackActivity
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument actions picked by flag; any flag above 3 returns the view model store instead of
 * Unit.
 */
class ActivityActions(private val activity: SplitTrackActivity, private val flag: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (flag) {
            0 -> {
                activity.finish()
                return Unit
            }
            1 -> {
                val viewModel = activity.getViewModel()
                var stateFlow: za.Y_2
                var value: Any?
                do {
                    stateFlow = viewModel.uiState
                    value = stateFlow.value
                } while (!stateFlow.h(value, (value as SplitUiState).copy(displayWarning = true)))
                return Unit
            }
            // Starts the save asynchronously; the activity finishes later, from inside the
            // coroutine.
            2 -> {
                wa.D_2.q(SaveAndFinishCoroutine(activity, null))
                return Unit
            }
            3 -> {
                val viewModel = activity.getViewModel()
                var stateFlow: za.Y_2
                var value: Any?
                do {
                    stateFlow = viewModel.uiState
                    value = stateFlow.value
                } while (!stateFlow.h(value, (value as SplitUiState).copy(displayWarning = false)))
                return Unit
            }
            else -> return activity.viewModelStore
        }
    }
}
