package app.mainscreen

import app.tags.screen.TagItem
import java.util.Date

/**
 * Screen state for the run list; lastUpdated is a Date value and shouldOpenRunId names a run to
 * open.
 */
data class RunListUiState(
  val tags: List<TagItem>,
  val selectedTag: TagItem?,
  val inProgress: Boolean,
  val refreshInProgress: Boolean,
  val cloudSyncInProgress: Boolean,
  val error: PostCommentAction?,
  val lastUpdated: Date,
  val shouldOpenRunId: String?,
  val shouldShowClubOnboarding: Boolean
)
