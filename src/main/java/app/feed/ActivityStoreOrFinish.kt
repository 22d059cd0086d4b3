package app.feed

import com.belvotra.control.controlclub.ClubUserPostsActivity

/** Callbacks used by ClubUserPostsActivity. */
internal class ActivityStoreOrFinish(private val activity: ClubUserPostsActivity, private val kind: Int) : Function0<Any> {
    /**
     * kind 0 closes the screen and returns Unit, and any other kind returns the activity's view
     * model store.
     */
    override fun invoke(): Any = when (kind) {
        // Closes the screen
        0 -> {
            activity.finish()
            Unit
        }
        // Supplies the store that holds the activity's view models
        else -> activity.viewModelStore
    }
}
