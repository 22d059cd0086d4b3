package app.welrirex

import android.util.Log
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

/** A failed load stops the loading indicator and keeps the activities shown before. */
class NotificationsExceptionHandler(private val viewModel: NotificationsViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Only the loading flag is reset. The activities in the state are left untouched, so the
     * earlier results stay visible.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("NotificationsViewModel", "Loading the club activities failed", exception)
        // update applies the change atomically, even when other updates run at the same time.
        viewModel.mutableState.update { it.copy(loadingActivities = false) }
    }
}
