/*
 * Supplies the item content of the feed list. For each index it computes the changed flags, then
 * either calls L() or draws that item's card. Each outer callback is wrapped with the item and a
 * kind, so the card's handlers need no arguments or one.
 */
package app.feed

import y0.*
import app.auth.AuthenticationUiState
import com.belvotra.control.api.FeedItem
import kotlin.jvm.internal.Lambda

/** Item content of the feed list: shows the card of the feed item at the given index. */
class FeedListLambda(
  @JvmField val feedItems: List<FeedItem>,
  @JvmField val uiState: AuthenticationUiState,
  @JvmField val onSelect: (Any?) -> Unit,
  @JvmField val onShareResult: (FeedItem, Any?) -> Unit,
  @JvmField val onReport: (Any?) -> Unit,
  @JvmField val onDelete: (Any?) -> Unit,
  @JvmField val onLike: (FeedItem, Any?) -> Unit,
  @JvmField val onComment: (Any?) -> Unit,
  @JvmField val onMore: (Any?) -> Unit,
) : Lambda<Unit>(4), (Z.d_2, Int, y0.m_2, Int) -> Unit {
  override fun invoke(scope: Z.d_2, index: Int, composer: y0.m_2, changed: Int) {
    // The scope bit is only computed when the caller left bits 1 and 2 clear: 4 if f(scope) is
    // true, otherwise 2.
    var flags = if ((changed and 6) == 0) {
      (if ((composer as y0.p_2).f(scope)) 4 else 2) or changed
    } else {
      changed
    }
    // For example, with changed 0x80 and both checks false, flags become 0x80|2|16 = 146. That
    // matches the mask, so x() is consulted.
    if ((changed and 0x30) == 0) {
      flags = flags or (if ((composer as y0.p_2).d(index)) 32 else 16)
    }
    if ((flags and 0x93) == 146 && (composer as y0.p_2).x()) {
      (composer as y0.p_2).L()
    } else {
      // index must be within the bounds of feedItems, or this throws.
      val feedItem = feedItems[index]
      val token = uiState.accessToken
      // True when the item's userId equals the current user's userId. With no current user, the
      // item's userId is compared against null.
      val isLiked = feedItem.userId == uiState.currentUser?.userId
      // The access token is the fourth argument. onSelect receives the item's userId, and
      // onReport, onDelete, onComment and onMore receive the item itself. onShareResult receives a
      // Bitmap?, and onLike receives a String.
      FeedItemViewKt.showFeedItemCard(
        androidx.compose.foundation.layout.a.n(androidx.compose.foundation.layout.c_2.e(L0.n_2.a, 1.0f), 16f, 0.0f, 2),
        feedItem,
        isLiked,
        token,
        FeedItemActionLambda(onSelect, feedItem, 0),
        FeedItemResultLambda(onShareResult, feedItem, 0),
        FeedItemActionLambda(onReport, feedItem, 1),
        FeedItemActionLambda(onDelete, feedItem, 2),
        FeedItemResultLambda(onLike, feedItem, 1),
        FeedItemActionLambda(onComment, feedItem, 3),
        FeedItemActionLambda(onMore, feedItem, 4),
        composer,
        70,
        0,
      )
    }
  }
}
