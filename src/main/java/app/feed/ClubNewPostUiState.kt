package app.feed

import app.analytics.ErrorKind
import java.time.ZonedDateTime

/**
 * UI state for club new post screen
 */
data class ClubNewPostUiState(
    val showProgress: Boolean,
    val uploadingInProgress: Boolean,
    val hasSubscription: Boolean,
    val displayError: ErrorKind?,
    val allRuns: List<RunPickerItem>,
    val selectedRunId: String?,
    val thumbnailPath: String?,
    val mapName: String,
    val publicDescription: String,
    val startTime: ZonedDateTime?,
    val editing: Boolean
)
