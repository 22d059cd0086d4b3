/*
 * An immutable snapshot of the club feed screen; the FeedState alias names this same type, not a
 * new one.
 */
package app.feed

import app.analytics.ErrorKind
import com.belvotra.control.api.FeedItem

/** UI state of the club feed. */
data class ClubFeedUiState(
  val showProgress: Boolean,
  val displayError: ErrorKind?,
  val feedItems: List<FeedItem>,
  val reactionData: List<Any?>,
  val paginationKey: String?,
  val isLoadingInitialPosts: Boolean,
  val userId: String?,
  val currentUserId: String?,
)

typealias FeedState = ClubFeedUiState
