/*
 * Loads the last month of follows, posts and reactions from the API into one newest-first list,
 * and tracks which of them are newer than a stored "seen" timestamp. State lives in mutableState
 * and is exposed read-only through state. loadActivities updates it from an IO coroutine.
 * markAllAsSeen moves the cutoff and writes it to preferences under the same key that the initial
 * state reads.
 */
package app.welrirex

import com.belvotra.control.api.FeedItem
import app.database.RunSyncer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import org.koin.core.component.KoinComponent
import app.prefs.UserPreferences
import util.toEms
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

class NotificationsViewModel(
    val dataRepository: RunSyncer,
    val userPreferences: UserPreferences
) : KoinComponent {
    /**
     * The initial cutoff is read from preferences. When the key is absent it is null, which
     * loadActivities treats as a first load.
     */
    val mutableState: MutableStateFlow<NotificationsUiState> = MutableStateFlow(
        NotificationsUiState(
            loadingActivities = false,
            unseenTimestamp = userPreferences.preferences().getString(
                "PREF_ACTIVITIES_SEEN_TIMESTAMP",
                null
            )?.let { ZonedDateTime.parse(it) },
            activities = emptyList(),
            unseenActivities = emptyList()
        )
    )
    val state: StateFlow<NotificationsUiState> = mutableState.asStateFlow()
    /**
     * Passed to launch in loadActivities, so exceptions thrown inside that coroutine, such as a
     * timestamp that fails to parse, go to this handler.
     */
    val exceptionHandler: NotificationsExceptionHandler = NotificationsExceptionHandler(this)

    fun loadActivities() {
        CoroutineScope(Dispatchers.IO).launch(exceptionHandler) {
            val unseenTimestamp: ZonedDateTime? = mutableState.value.unseenTimestamp
            // With no stored cutoff, the current moment becomes the cutoff and is persisted, so
            // only activities dated after it count as unseen.
            if (unseenTimestamp == null) {
                // First load: remember when the activities were seen
                val newTimestamp = ZonedDateTime.now()
                userPreferences.preferences().edit()
                    .putString("PREF_ACTIVITIES_SEEN_TIMESTAMP", newTimestamp.format(DateTimeFormatter.ISO_DATE_TIME))
                    .apply()
                mutableState.update { it.copy(loadingActivities = true, unseenTimestamp = newTimestamp) }
            } else {
                mutableState.update { it.copy(loadingActivities = true) }
            }

            // The request window starts one month before now; minusMonths clamps the day of month
            // when the earlier month is shorter.
            val since = DateTimeFormatter.ISO_DATE_TIME.format(ZonedDateTime.now().minusMonths(1))
            val response = dataRepository.api.getNotifications(since)
            val body = response.body()
            // A failed response or an empty body only clears the loading flag and keeps the
            // previously loaded lists.
            if (response.isSuccessful && body != null) {
                val follows = body.followers.map {
                    // Times must carry an offset; a string that does not parse throws and ends the
                    // whole load through exceptionHandler.
                    val followTime = ZonedDateTime.parse(it.followTime, DateTimeFormatter.ISO_OFFSET_DATE_TIME)
                    ClubActivity(
                        user = it,
                        type = ClubActivityType.Follow,
                        time = followTime
                    )
                }
                val feedItems = body.feedItems.map {
                    ClubActivity(
                        user = it.user(),
                        type = ClubActivityType.Post,
                        time = ZonedDateTime.parse(
                            it.publishTime,
                            DateTimeFormatter.ISO_OFFSET_DATE_TIME
                        ),
                        feedItem = it,
                        mapName = it.mapName
                    )
                }
                val reactions = body.reactions.map {
                    // A reaction gets a FeedItem built from its own user, run and start time, with
                    // an empty publishTime. Its text is the comment cut to its first 40
                    // characters, or the reaction converted by toEms when there is no comment.
                    ClubActivity(
                        user = it.user(),
                        type = ClubActivityType.Reaction,
                        time = ZonedDateTime.parse(
                            it.reactionTimeStamp,
                            DateTimeFormatter.ISO_OFFSET_DATE_TIME
                        ),
                        feedItem = FeedItem(userId = it.userId, runId = it.runId, startTime = it.runStartTime, publishTime = ""),
                        reaction = it.comment?.take(40) ?: it.reaction?.toEms()
                    )
                }

                // sortedBy is stable, so after reversing, the newest item comes first and items
                // with equal times come out as reactions, then posts, then follows.
                val activities = (follows + feedItems + reactions).sortedBy { it.time }.reversed()

                // An activity counts as unseen only if it is strictly later than the cutoff, so an
                // item at exactly the cutoff is seen.
                mutableState.update { current ->
                    current.copy(
                        loadingActivities = false,
                        activities = activities,
                        unseenActivities = activities.filter { it.time > mutableState.value.unseenTimestamp!! }
                    )
                }
            } else {
                mutableState.update { it.copy(loadingActivities = false) }
            }
        }
    }

    /** Everything loaded before [time] counts as seen from now on, also after a restart. */
    fun markAllAsSeen(time: ZonedDateTime) {
        userPreferences.preferences().edit()
            .putString("PREF_ACTIVITIES_SEEN_TIMESTAMP", time.format(DateTimeFormatter.ISO_DATE_TIME))
            .apply()
        // Only the unseen list is narrowed and nothing is refetched. For example, with unseen
        // items at 10:05 and 10:20 and a cutoff of 10:10, only the 10:20 item stays.
        mutableState.update { it.copy(unseenTimestamp = time, unseenActivities = it.unseenActivities.filter { a -> a.time > time }) }
    }
}
