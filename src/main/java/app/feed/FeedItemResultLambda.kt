package app.feed

import android.graphics.Bitmap
import com.belvotra.control.api.FeedItem
import kotlin.jvm.internal.Lambda

/** Passes the feed item with a bitmap (kind 0) or a string (other kinds) to [onResult]. */
class FeedItemResultLambda(
  @JvmField val onResult: (FeedItem, Any?) -> Unit,
  @JvmField val feedItem: FeedItem,
  @JvmField val kind: Int,
) : Lambda<Unit>(1), (Any?) -> Unit {

  override fun invoke(value: Any?) {
    when (kind) {
      // Kind 0 accepts a nullable Bitmap; other kinds cast to a non-null String and throw on null.
      0 -> onResult(feedItem, value as Bitmap?)
      else -> onResult(feedItem, value as String)
    }
  }
}
