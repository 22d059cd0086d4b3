/*
 * Maps an integer id to one action on UserListActivity and returns its result as Any: 0 finishes
 * the activity, 1 and 2 clear the error, 3 fetches UserPreferences and any other id returns
 * viewModelStore.
 */
package app.feed

import org.koin.android.ext.android.get
import app.prefs.UserPreferences
import com.belvotra.control.controlclub.UserListActivity
import kotlinx.coroutines.flow.update

class UserListActions(private val actionId: Int, private val activity: UserListActivity) {

    operator fun invoke(): Any {
        return when (actionId) {
            0 -> activity.finish()
            1 -> activity.viewModel.uiState.update { it.copy(error = null) }
            2 -> activity.viewModel.uiState.update { it.copy(error = null) }
            // Lazily resolves the injected preferences
            3 -> activity.get<UserPreferences>()
            else -> activity.viewModelStore
        }
    }


}
