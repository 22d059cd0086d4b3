package app.feed

import app.analytics.ErrorKind
import java.time.ZonedDateTime

/**
 * UI state for club new post screen
 */
data class ClubNewPostUiState(
    val showProgress: Boolean = false,
    val uploadingInProgress: Boolean = false,
    val hasSubscription: Boolean = false,
    val displayError: ErrorKind? = null,
    val allRuns: List<RunPickerItem> = emptyList(),
    val selectedRunId: String? = null,
    val thumbnailPath: String? = null,
    val mapName: String = "",
    val publicDescription: String = "",
    val startTime: ZonedDateTime? = null,
    val editing: Boolean = false
)
