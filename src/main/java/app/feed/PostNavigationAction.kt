/*
 * Turns a tap on a feed item into navigation or deletion, with the item and the behaviour fixed at
 * construction. The screen-opening kinds build an explicit intent, copy fields of the item into
 * extras under fully qualified keys and start it from the given activity. The delete kind hands
 * the item to RemoveFeedItemAction and runs it in a coroutine on the IO dispatcher.
 */
package app.feed

import android.content.Intent
import com.belvotra.control.api.FeedItem
import com.belvotra.control.controlclub.ClubNewPostActivity
import com.belvotra.control.controlclub.ClubReactionsActivity
import com.belvotra.control.controlclub.ClubUserPostsActivity
import com.belvotra.control.profile.ProfileActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Callbacks used by ClubUserPostsActivity. */
internal class PostNavigationAction(
    private val activity: ClubUserPostsActivity,
    private val item: FeedItem,
    private val kind: Int
) : Function0<Unit> {
    /**
     * kind 0 opens the profile, 1 deletes the post, 2 opens the post editor, and any other kind
     * the reactions screen.
     */
    override fun invoke() {
        when (kind) {
            // Opens the author's profile
            0 -> {
                val profileUserId = item.userId
                val profileIntent = Intent(activity, ProfileActivity::class.java)
                // The target screen must read this exact key; it gets the post author's id, not
                // the viewer's.
                profileIntent.putExtra("com.belvotra.control.USER_ID", profileUserId)
                activity.startActivity(profileIntent)
            }
            1 -> {
                // The view model is fetched from the activity at tap time, so the callback holds
                // only the activity and the item.
                val feedVm = activity.getViewModel()
                val dispatcher = RemoveFeedItemAction(feedVm, item)
                // The coroutine carries the view model's exceptionHandler, and invoke returns
                // before the deletion runs.
                CoroutineScope(Dispatchers.IO).launch(feedVm.exceptionHandler) { dispatcher() }
            }
            // Opens the post editor for this run
            2 -> {
                val newPostIntent = Intent(activity, ClubNewPostActivity::class.java)
                // Four fields of the item go to the editor; the RUN_ID key is the same one the
                // reactions and map intents use.
                newPostIntent.putExtra("com.belvotra.control.RUN_ID", item.runId)
                newPostIntent.putExtra("com.belvotra.control.POST_MAP_NAME", item.mapName)
                newPostIntent.putExtra("com.belvotra.control.POST_START_TIME", item.startTime)
                newPostIntent.putExtra("com.belvotra.control.POST_DESCRIPTION", item.publicDescription)
                activity.startActivity(newPostIntent)
            }
            // Opens the reactions to this run
            else -> {
                val reactionsIntent = Intent(activity, ClubReactionsActivity::class.java)
                // The run id travels with its author's id, the same pair the reactions API calls
                // take.
                reactionsIntent.putExtra("com.belvotra.control.RUN_ID", item.runId)
                reactionsIntent.putExtra("com.belvotra.control.USER_ID", item.userId)
                activity.startActivity(reactionsIntent)
            }
        }
    }
}
