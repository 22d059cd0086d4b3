/*
 * Handles two results for a feed item: a snapshot bitmap that opens the run on the map, and a user
 * id that adds a reaction through the activity's view model. The argument's type depends on kind,
 * so each branch casts it to what it expects.
 */
package app.feed

import android.content.Intent
import android.graphics.Bitmap
import com.belvotra.control.api.FeedItem
import com.belvotra.control.controlclub.ClubUserPostsActivity
import com.belvotra.control.map.MapActivity
import java.io.ByteArrayOutputStream

/** Callbacks used by ClubUserPostsActivity. */
internal class PostShareCallback(
    private val activity: ClubUserPostsActivity,
    private val item: FeedItem,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(arg: Any?) {
        when (kind) {
            // Opens the run on the map, passing the image along only when it is small enough
            0 -> {
                // A null bitmap is allowed and opens the map with only the two ids.
                val activityResult = arg as Bitmap?
                val mapIntent = Intent(activity, MapActivity::class.java)
                mapIntent.putExtra("com.belvotra.control.RUN_ID", item.runId)
                mapIntent.putExtra("com.belvotra.control.USER_ID", item.userId)
                if (activityResult != null) {
                    val outputStream = ByteArrayOutputStream()
                    // The bitmap is compressed as JPEG at quality 80, and the size of that output
                    // decides whether the image is attached.
                    activityResult.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                    val byteCount = outputStream.size()
                    // Intent extras pass through a size-limited binder transaction, so a
                    // 620000-byte image is dropped and the map still opens without it.
                    if (byteCount < 500000) {
                        mapIntent.putExtra("com.belvotra.control.BITMAP", outputStream.toByteArray())
                    }
                }
                activity.startActivity(mapIntent)
            }
            else -> {
                val feedVm = activity.getViewModel()
                // Any argument that is not a String makes this cast throw.
                val userId = arg as String
                feedVm.reactToItem(userId, item)
            }
        }
    }
}
