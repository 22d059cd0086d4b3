package app.profile

import android.util.Log
import app.analytics.ErrorKind
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

/** A failed profile request stops the progress indicator and shows the generic error. */
class ActionHandler(private val viewModel: UserProfileViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Runs for any uncaught failure in a coroutine that carries this element. It clears inProgress
     * so the screen does not stay in its loading state.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("UserProfileViewModel", "Profile request failed", exception)
        viewModel.uiState.update { it.copy(inProgress = false, error = ErrorKind.GENERIC) }
    }
}
