package app.feed

import android.util.Log
import app.analytics.ErrorKind
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.update

/** A failed search or list request stops the progress indicators and shows the generic error. */
class SearchErrorHandler(private val viewModel: UserSearchViewModel) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    /**
     * Both loading flags are cleared, because a failed request may be the first load or a request
     * for more results.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Log.e("UserSearchViewModel", "User list request failed", exception)
        viewModel.uiState.update { it.copy(isLoading = false, isLoadingMore = false, error = ErrorKind.GENERIC) }
    }
}
