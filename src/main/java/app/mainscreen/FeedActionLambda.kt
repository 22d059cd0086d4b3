package app.mainscreen

import android.graphics.Bitmap
import com.belvotra.control.api.FeedItem
import com.belvotra.control.runlist.MainActivity

/**
 * A feed card's taps that need the post: kind 0 opens the run on the map with the card's map
 * thumbnail, any other kind toggles the user's reaction (the emoji's code) on the post.
 */
class FeedActionLambda(private val activity: MainActivity, private val kind: Int) : (FeedItem, Any?) -> Unit {
    override fun invoke(item: FeedItem, value: Any?) {
        when (kind) {
            // The casts throw when the value does not match the kind: a null bitmap is allowed, a
            // null emoji is not.
            0 -> activity.openMap(item.runId, item.userId, value as Bitmap?)
            else -> MainActivity.getFeedViewModel(activity).reactToItem(value as String, item)
        }
    }
}
