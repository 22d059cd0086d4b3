package app.feed

import com.belvotra.control.api.FeedItem
import kotlin.jvm.internal.Lambda

/** Passes the feed item's user id (kind 0) or the feed item itself to [onAction]. */
class FeedItemActionLambda(
  @JvmField val onAction: (Any?) -> Unit,
  @JvmField val feedItem: FeedItem,
  @JvmField val kind: Int,
) : Lambda<Unit>(0), () -> Unit {
  override fun invoke() {
    when (kind) {
      // Kind 0 passes only the user id; every other kind passes the whole item.
      0 -> onAction(feedItem.userId)
      else -> onAction(feedItem)
    }
  }
}
