package app.actions

import app.mainscreen.MainViewModel
import com.belvotra.control.runlist.MainActivity

/** The feed's pull-to-refresh: reloads the first page of the club feed. */
class ScreenAction(private val viewModel: MainViewModel, private val kind: Int, private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        // The feed view model is looked up from the activity on each refresh.
        MainActivity.getFeedViewModel(activity).refreshFeed(true)
    }
}
