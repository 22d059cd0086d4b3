/*
 * Stores the arguments of one post-header call and replays them each time the lambda is invoked.
 * The flags passed on are changedFlags with bit 0 set, put through y0.d_2.T.
 */
package app.feed

import y0.*
import com.belvotra.control.api.FeedItem
import kotlin.jvm.internal.Lambda

/**
 * Restart lambda that re-invokes one of two composables with the saved arguments:
 * the post header (kind 0) or u0.x3_2 (kind 1).
 */
class FeedItemLambda private constructor(
  @JvmField val kind: Int,
  @JvmField val modifier: L0.q_2,
  @JvmField val enabled: Boolean,
  @JvmField val content: Any?,
  @JvmField val label: Any?,
  @JvmField val onClick: Any?,
  @JvmField val onLike: Any?,
  @JvmField val onComment: Any?,
  @JvmField val changedFlags: Int,
) : Lambda<Unit>(2), (y0.m_2, Int) -> Unit {

  /**
   * This public constructor always sets kind to 0. It takes typed arguments, which are stored as
   * Any? and cast back in invoke.
   */
  constructor(
    modifier: L0.q_2,
    content: FeedItem,
    enabled: Boolean,
    label: String,
    onClick: () -> Unit,
    onLike: () -> Unit,
    onComment: () -> Unit,
    changedFlags: Int,
  ) : this(0, modifier, enabled, content, label, onClick, onLike, onComment, changedFlags)

  /**
   * The changed argument is ignored. The flags come only from the stored changedFlags.
   */
  override fun invoke(composer: y0.m_2, changed: Int) {
    val composed = y0.d_2.T(changedFlags or 1)
    // Only kind 0 is handled here. Any other kind throws IllegalArgumentException with the kind in
    // its message.
    when (kind) {
      // These casts hold for kind 0 because the public constructor accepts only these types.
      0 -> FeedItemViewKt.showPostHeader(
        modifier,
        content as FeedItem,
        enabled,
        label as String,
        onClick as () -> Unit,
        onLike as () -> Unit,
        onComment as () -> Unit,
        composer,
        composed,
      )
      else -> throw IllegalArgumentException("kind $kind")
    }
  }
}
