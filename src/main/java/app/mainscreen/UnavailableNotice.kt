package app.mainscreen

import androidx.compose.material3.SnackbarHostState
import com.belvotra.control.R
import com.belvotra.control.runlist.MainActivity
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * Tells the user that there is no connection, so the runs are not synced for now.
 */
class UnavailableNotice(
    private val activity: MainActivity,
    private val controller: SnackbarHostState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * showSnackbar suspends until the snackbar is dismissed, so this returns only after the
     * message is gone; further calls wait their turn.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        controller.showSnackbar(activity.getString(R.string.no_connection))
    }
}
