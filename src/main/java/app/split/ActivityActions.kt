/*
 * Turns one integer flag into one screen action, so a single class serves as several callbacks: 0
 * finishes the activity, 1 and 3 set displayWarning to true and false, 2 starts the save
 * coroutine, and any other flag returns the activity's view model store instead of Unit.
 */
package app.split

import com.belvotra.control.splittrack.SplitTrackActivity
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ActivityActions(private val activity: SplitTrackActivity, private val flag: Int) : Lambda<Any>(0), () -> Any {

    override fun invoke(): Any {
        when (flag) {
            0 -> {
                activity.finish()
                return Unit
            }
            1 -> {
                activity.viewModel._uiState.update { it.copy(displayWarning = true) }
                return Unit
            }
            2 -> {
                CoroutineScope(Dispatchers.Main).launch(block = SaveAndFinishCoroutine(activity, null))
                return Unit
            }
            3 -> {
                activity.viewModel._uiState.update { it.copy(displayWarning = false) }
                return Unit
            }
            else -> return activity.viewModelStore
        }
    }
}
