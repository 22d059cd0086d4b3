package app.split

import com.belvotra.control.splittrack.SplitTrackActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SaveAndFinishCoroutine(
    private val activity: SplitTrackActivity,
    continuation: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val viewModel = activity.viewModel
        // Runs the view model's job on the IO dispatcher and waits for it before closing
        CoroutineScope(Dispatchers.IO).launch(viewModel.exceptionHandler) { RunFinisher(viewModel).finish() }.join()
        // -1 is the RESULT_OK value, which tells the caller that the run was saved.
        activity.setResult(-1)
        activity.finish()
    }
}
