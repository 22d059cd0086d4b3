/*
 * Replays one showFeedItemCard call with the thirteen values captured at construction; invoke's
 * own changed argument is never used.
 */
package app.feed

import y0.*
import com.belvotra.control.api.FeedItem
import kotlin.jvm.internal.Lambda

/** Restart lambda that re-invokes [FeedItemViewKt.showFeedItemCard] with the saved arguments. */
class FeedItemsLambda(
  @JvmField val modifier: L0.q_2,
  @JvmField val feedItem: FeedItem,
  @JvmField val isLiked: Boolean,
  @JvmField val userId: String,
  @JvmField val onLike: () -> Unit,
  @JvmField val onComment: (Any?) -> Unit,
  @JvmField val onShare: () -> Unit,
  @JvmField val onReport: () -> Unit,
  @JvmField val onDelete: (Any?) -> Unit,
  @JvmField val onEdit: () -> Unit,
  @JvmField val onMore: () -> Unit,
  @JvmField val widthDp: Int,
  @JvmField val heightDp: Int,
) : Lambda<Unit>(2), (y0.m_2, Int) -> Unit {
  override fun invoke(composer: y0.m_2, changed: Int) {
    // widthDp with bit 0 set becomes the first flag word. For example, 0 becomes 1 before it goes
    // through y0.d_2.T.
    val composed = y0.d_2.T(widthDp or 1)
    // heightDp goes through unchanged as the second flag word, which is the last argument of the
    // card call.
    val composed2 = y0.d_2.T(heightDp)
    FeedItemViewKt.showFeedItemCard(
      modifier,
      feedItem,
      isLiked,
      userId,
      onLike,
      onComment,
      onShare,
      onReport,
      onDelete,
      onEdit,
      onMore,
      composer,
      composed,
      composed2,
    )
  }
}
