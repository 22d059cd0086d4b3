/*
 * Holds the profile screen's state in one MutableStateFlow. The action classes update it directly
 * and read it through the read-only userState view. The flow starts from the stored current user
 * when there is one. The view model also supplies the context, repository, preferences and the
 * actionHandler context element that its coroutines use.
 */
package app.profile

import android.content.Context
import androidx.lifecycle.ViewModel
import app.database.RunSyncer
import app.prefs.UserPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * View model for the user profile
 */
class UserProfileViewModel(val context: Context, val userRepository: RunSyncer?,
                           val userPreferences: UserPreferences)
    : ViewModel() {

    /**
     * This is public and mutable because each action updates it directly. userState reads always
     * see those updates.
     */
    val uiState: MutableStateFlow<ProfileUiState>
    val userState: StateFlow<ProfileUiState>
    val actionHandler: ActionHandler

    init {
        // currentUser() is called twice, once for the check and once for the value.
        uiState = if (userPreferences.currentUser() != null) {
            val user = userPreferences.currentUser()!!
            // isCurrentUser starts true because the state holds the stored current user.
            MutableStateFlow(ProfileUiState(user = user, isCurrentUser = true))
        } else {
            MutableStateFlow(ProfileUiState())
        }
        userState = uiState.asStateFlow()

        // This is assigned last because it receives this view model, whose flows are set by then.
        actionHandler = ActionHandler(this)
    }

    fun resetState() {
        // This only clears reportingUser and leaves error, inProgress and the other fields
        // unchanged.
        uiState.update { it.copy(reportingUser = false) }
    }

    fun setFollowState(userId: String?, forceRefresh: Boolean): Job {
        // The call uses a new CoroutineScope rather than viewModelScope, so clearing the view
        // model does not cancel the returned Job.
        return CoroutineScope(Dispatchers.IO).launch(actionHandler) { loadUserCoroutine(userId, forceRefresh) }
    }

    fun edit() {
        uiState.update { it.copy(editing = true) }
    }
}
