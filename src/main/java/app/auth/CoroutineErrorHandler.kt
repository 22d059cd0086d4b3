package app.auth

import android.util.Log
import app.analytics.AuthenticationError
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

/** A sign-in routine that fails outright stops the progress indicator and shows the failure. */
class CoroutineErrorHandler(private val viewModel: AuthViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("Authentication", "Account request failed", exception)
        // update applies the copy atomically, so a concurrent state change is not lost. The error
        // text is null when the exception has no message.
        viewModel.authState.update { it.copy(error = AuthenticationError(exception.localizedMessage), inProgress = false) }
    }
}
