package app.feed

import y0.*
import com.belvotra.control.api.FeedItem
import kotlin.jvm.internal.Lambda

/**
 * Kind 1 of FeedItemLambda: the restart of material3's internal u0.x3_2 (R8 names z3_2, l3_2, X.k). Moved here unchanged.
 */
@Suppress("UNCHECKED_CAST")
private class FeedItemLambdaLibraryRoles(val kind: Int, val modifier: L0.q_2, val enabled: Boolean, val content: Any?, val label: Any?, val onClick: Any?, val onLike: Any?, val onComment: Any?, val changedFlags: Int) {
  /**
   * Kind 1 stores u0.x3_2's arguments, whose content comes first; both constructors share fields
   * typed Any? and invoke casts them back by kind.
   */
  constructor(
    content: u0.z3_2,
    modifier: L0.q_2,
    enabled: Boolean,
    label: u0.l3_2,
    onClick: X.k,
    onLike: (Any?, Any?, Any?) -> Unit,
    onComment: (Any?, Any?, Any?) -> Unit,
    changedFlags: Int,
  ) : this(1, modifier, enabled, content, label, onClick, onLike, onComment, changedFlags)

  /**
   * Sets the lowest bit of the stored changedFlags before y0.d_2.T. The result is passed as the
   * last argument.
   */
  fun invoke(composer: y0.m_2, changed: Int) { val composed = y0.d_2.T(changedFlags or 1)
    // With no other branch, every kind takes the else path. The casts throw ClassCastException
    // unless the fields were filled by the secondary constructor.
    when (kind) {
      else -> u0.x3_2.c(
        content as u0.z3_2,
        modifier,
        enabled,
        label as u0.l3_2,
        onClick as X.k,
        onLike as (Any?, Any?, Any?) -> Unit,
        onComment as (Any?, Any?, Any?) -> Unit,
        composer,
        composed,
      )
    }
  }
}
