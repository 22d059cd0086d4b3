/*
 * Holds the arguments for one of two composable bodies and draws the chosen one when invoked: a
 * clickable row for one user from a list, or the feed navigation route. Each public constructor
 * fixes kind and fills only the fields its body reads, leaving the rest null. invoke unwraps those
 * fields with !!, so a kind must never be paired with nulls that its body reads. RunListBuilder
 * creates the user-row form once for each lazy list index.
 */
package app.feed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvotra.control.api.User
import app.common.support.UserItemRow
import app.handlers.DispatchLambda
import app.mainscreen.MainActivityCallbacks
import app.welrirex.NotificationsUiState as NavigationHandler
import app.feed.FeedState as ListScreenState
import com.belvotra.control.runlist.MainActivity
import app.auth.AuthenticationUiState as ScreenSettings

class NavRouteContent private constructor(
    private val kind: Int,
    private val items: List<User>?,
    private val modifier: Modifier?,
    private val actions: DispatchLambda?,
    private val label: String?,
    private val activity: MainActivity?,
    private val listState: ListScreenState?,
    private val settings: ScreenSettings?,
    private val navigation: NavigationHandler?
) {

    constructor(items: List<User>, modifier: Modifier, actions: DispatchLambda, label: String) :
        this(0, items, modifier, actions, label, null, null, null, null)

    constructor(
        activity: MainActivity,
        listState: ListScreenState,
        settings: ScreenSettings,
        navigation: NavigationHandler
    ) : this(1, null, null, null, null, activity, listState, settings, navigation)

    // scope is the lazy item scope (kind 0) or the navigation scope (kind 1);
    // arg is the item index (kind 0) or the back stack entry (kind 1)
    @Composable
    operator fun invoke(scope: Any, arg: Any) {
        // Only kind 0 takes the user-row path. Kind 1, and any other value, builds the feed route.
        when (kind) {
            0 -> {
                // arg arrives as Any, so it is cast to Number before indexing. With three users,
                // an index of 3 throws IndexOutOfBoundsException.
                val index = (arg as Number).toInt()
                val user = items!![index]
                // Copied into a non-null local so the click lambda below captures a plain value.
                val actions = actions!!
                UserItemRow(
                    modifier!!.fillMaxWidth().padding(horizontal = 16.dp).clickable {
                        actions(user)
                    },
                    user,
                    label!!
                )
            }
            else -> {
                val activity = activity!!
                // The feed view model comes from MainActivity's static accessor, while the list
                // view model is read from the activity instance. The two callback objects differ
                // only in their integer argument.
                FeedScreens.feedRoute(
                    MainActivity.getFeedViewModel(activity),
                    activity.listViewModel,
                    listState!!,
                    settings!!,
                    navigation!!,
                    MainActivityCallbacks(activity, 7),
                    MainActivityCallbacks(activity, 8)
                )
            }
        }
    }
}
