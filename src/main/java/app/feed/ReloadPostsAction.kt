/*
 * Reloads a user's posts through the activity's view model, reading the Compose state only when
 * invoked so that the latest user id and pagination key are used.
 */
package app.feed

import com.belvotra.control.controlclub.ClubUserPostsActivity
import androidx.compose.runtime.State

/** Callbacks used by ClubUserPostsActivity. */
internal class ReloadPostsAction(
    private val activity: ClubUserPostsActivity,
    private val state: State<ClubFeedUiState>,
    private val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        when (kind) {
            0 -> {
                val vm = activity.getViewModel()
                // userId must be set before any kind runs; a null here throws
                // NullPointerException.
                val userId = state.value.userId!!
                // Kind 0 and any kind above 1 pass true, while only kind 1 passes false.
                vm.loadUserData(userId, true)
            }
            // Loads more only while a pagination key is present
            1 -> if (state.value.paginationKey != null) {
                val vm = activity.getViewModel()
                val userId = state.value.userId!!
                vm.loadUserData(userId, false)
            }
            else -> {
                val vm = activity.getViewModel()
                val userId = state.value.userId!!
                vm.loadUserData(userId, true)
            }
        }
    }
}
