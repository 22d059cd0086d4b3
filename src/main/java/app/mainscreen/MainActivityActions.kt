/*
 * Turns a phase number into a zero-argument action on the main activity, so one class can serve as
 * many different callbacks. invoke picks a branch by phase: opening other screens, refreshing or
 * syncing view models, opening the paywall, and looking up dependencies from the activity's Koin
 * container. Each branch returns whatever its call returns, which is why the result type is Any.
 * Background work runs in a new IO-dispatcher scope with the matching view model's exception
 * handler. Phase 21, like any other unmatched value, opens the tag editor, and both paywall
 * branches pass it on as the follow-up action.
 */
package app.mainscreen

import android.content.Intent
import android.content.SharedPreferences
import app.analytics.PaywallSource
import app.auth.AuthViewModel
import app.billing.PaywallPresenter
import app.prefs.UserPreferences
import app.welrirex.NotificationsViewModel
import com.belvotra.control.controlclub.ClubNewPostActivity
import com.belvotra.control.controlclub.UserListActivity
import com.belvotra.control.notifications.WelriRexActivity
import com.belvotra.control.runlist.MainActivity
import com.belvotra.control.tags.EditTagsActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get

class MainActivityActions(private val activity: MainActivity, private val phase: Int) : () -> Any {

    override fun invoke(): Any {
        return when (phase) {
            0 -> MainActivity.openProfileOrLogin(activity)

            1 -> activity.startActivity(
                Intent(activity, UserListActivity::class.java).apply {
                    putExtra("com.belvotra.control.USER_LIST_TYPE", "SEARCH")
                })

            2 -> {
                // Refreshes the feed with true, then reloads notification activities;
                // stateHolder's value is cast, so anything other than a NotificationsViewModel
                // throws ClassCastException.
                MainActivity.getFeedViewModel(activity).refreshFeed(true)
                (activity.stateHolder.value as NotificationsViewModel).loadActivities()
            }

            3 -> {
                // Sync only runs for a logged-in user, in a new IO scope whose failures go to the
                // list view model's handler.
                if (activity.getUserSettings().isLoggedIn()) {
                    val listViewModel = activity.getListViewModel()
                    CoroutineScope(Dispatchers.IO).launch(listViewModel.exceptionHandler) {
                        listViewModel.sync(true)
                    }
                }
                // Gives the branch a Unit value whether or not a sync was started.
                Unit
            }

            // Phase 21 falls to the else branch, so once the paywall runs its follow-up the tag
            // editor opens.
            4 -> activity.openPaywall(PaywallSource.TAGS) {
                MainActivityActions(activity, 21).invoke()
            }

            5 -> activity.startActivity(
                Intent(activity, UserListActivity::class.java).apply {
                    putExtra("com.belvotra.control.USER_LIST_TYPE", "SEARCH")
                })

            6 -> activity.startActivity(Intent(activity, WelriRexActivity::class.java))
            7 -> activity.createPostLauncher.launch(Intent(activity, ClubNewPostActivity::class.java).apply {
                // Sets an explicit null run id, while the feed-based post launches in
                // MainActivityCallbacks pass a real one.
                putExtra("com.belvotra.control.RUN_ID", null as String?)
            })
            // Clears the tag filter by copying the UI state with selectedTag null;
            // StateFlow.update retries the copy if the state changes in the meantime.
            8 -> activity.getListViewModel().uiState.update { it.copy(selectedTag = null) }
            9 -> activity.openPaywall(PaywallSource.TAGS) {
                MainActivityActions(activity, 21).invoke()
            }

            10 -> {
                MainActivity.openProfileOrLogin(activity)
                activity.getListViewModel().refresh()
            }

            11 -> {
                val authViewModel = activity.getProfileState()
                // Logout runs on IO, and the refresh below is called right away, so it does not
                // wait for logout to finish.
                CoroutineScope(Dispatchers.IO).launch(authViewModel.errorHandler) {
                    authViewModel.logout()
                }
                activity.getListViewModel().refresh()
            }

            12 -> activity.getListViewModel().refresh()

            // dependency lookups
            13 -> activity.get<PaywallPresenter>(null)
            // Each lookup asks Koin for the type with no qualifier and returns the instance as the
            // action's result.
            14 -> activity.get<AuthViewModel>(null)
            15 -> activity.get<SharedPreferences>(null)
            16 -> activity.get<UserPreferences>(null)
            17 -> activity.get<NotificationsViewModel>(null)

            // Phases 18 to 20 all return the activity's ViewModelStore.
            18 -> activity.viewModelStore
            19 -> activity.viewModelStore
            20 -> activity.viewModelStore


            else -> activity.startActivity(Intent(activity, EditTagsActivity::class.java))
        }
    }
}
