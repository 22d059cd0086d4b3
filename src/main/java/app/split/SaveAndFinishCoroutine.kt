package app.split

import com.belvotra.control.splittrack.SplitTrackActivity
import kotlin.coroutines.Continuation

class SaveAndFinishCoroutine(
    private val activity: SplitTrackActivity,
    continuation: Continuation<Unit>?
) : suspend (wa.y_2) -> Unit {

    override suspend fun invoke(scope: wa.y_2) {
        val viewModel = activity.getViewModel()
        // Runs the view model's job on the IO dispatcher and waits for it before closing
        wa.D_2.m(wa.z_2.a(Da.e_2.U), viewModel.launchContext, null, SaveRunCoroutine(viewModel, null), 2).N()
        // -1 is the RESULT_OK value, which tells the caller that the run was saved.
        activity.setResult(-1)
        activity.finish()
    }
}
