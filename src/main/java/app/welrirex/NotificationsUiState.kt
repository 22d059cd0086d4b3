/*
 * Holds the notification screen's loading flag, seen cutoff time and both activity lists.
 */
package app.welrirex

import java.time.ZonedDateTime

data class NotificationsUiState(
    val loadingActivities: Boolean,
    val unseenTimestamp: ZonedDateTime?,
    val activities: List<ClubActivity>,
    val unseenActivities: List<ClubActivity>
)
