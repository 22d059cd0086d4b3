/*
 * Draws one lazy-list row from a list and state shared by every row, picked by position. Kind 0
 * draws an event card whose border and content switch to the highlight colour for the selected
 * event. Any other kind draws a club activity line with an avatar, text, a relative time and a dot
 * that marks new activity. Content casts the untyped fields per kind, so onItemClick is a click
 * lambda for events but a Modifier for activities, and extra is a MutableState for events but a
 * String for activities.
 */
package app.dallavia

import android.text.format.DateUtils
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Card
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.belvotra.control.R
import com.belvotra.control.api.DallaviaEvent
import com.belvotra.control.api.User
import app.welrirex.ClubActivity
import app.welrirex.ClubActivityType
import app.welrirex.NotificationsUiState
import app.theme.ColorTheme
import app.util.isNightModeActive
import com.google.crypto.tink.shaded.protobuf.u0_2

/**
 * Lazy list row: a Dallavia event card when [kind] is 0, otherwise a club activity notification.
 */
@Suppress("UNCHECKED_CAST")
class NotificationRow(
    val kind: Int,
    val items: List<Any?>,
    val state: Any?,
    val onItemClick: Any?,
    val onAction: Any?,
    val extra: Any?,
) {

    /**
     * index must be a valid position in items; it is the position the lazy list passes to its item
     * lambda.
     */
    @Composable
    fun Content(index: Int) {
        when (kind) {
            0 -> {
                val event = items[index] as DallaviaEvent
                // Selection uses equality with selectedEvent, not identity, so an equal copy of
                // the event is still shown as selected; a null selection leaves every card
                // unselected.
                val selected = (state as DallaviaUiState).selectedEvent == event
                // Unselected cards get a border that follows the night or day theme, and the
                // highlight colour replaces it only for the selected event.
                val backgroundColor = if (isNightModeActive()) ColorTheme.nightOutline else ColorTheme.dayOutline
                val finalColor = if (selected) ColorTheme.highlight else backgroundColor
                val onClick = onItemClick as (DallaviaEvent) -> Unit

                Card(
                    modifier = Modifier
                        .clickable { onClick(event) }
                        .padding(horizontal = 16.dp, vertical = 8.dp),
                    border = BorderStroke(3.dp, finalColor),
                ) {
                    // The same colour, the selected flag, the shared MutableState and the action
                    // callback are passed into the card body, so the content stays consistent with
                    // the border.
                    DallaviaEventContent(
                        finalColor,
                        event,
                        selected,
                        extra as MutableState<*>,
                        state,
                        onAction as Function1<*, *>
                    )
                }
            }
            else -> {
                val activity = items[index] as ClubActivity
                // Activities still listed as new get a highlighted background and a marker dot
                val seen =
                    (state as NotificationsUiState
                            ).unseenActivities.filter {
                                // An activity counts as new when its id appears in unseenActivities.
                                // Matching is by id, not by reference, so a fresh copy of the same
                                // activity still counts as new.
                                it.id == activity.id
                            }.isEmpty()
                // New activities get the surface colour, while seen ones stay transparent and show
                // what lies behind the row.
                val backgroundColor = if (!seen) MaterialTheme.colorScheme.surface else Color.Transparent
                val onClick = onAction as (User) -> Unit

                // The caller's Modifier comes first in the chain. Background comes before padding,
                // so the colour fills the padded area. Clickable comes after padding, so a tap
                // opens the activity's user only inside the padding.
                Row(
                    modifier = (onItemClick as Modifier)
                        .background(backgroundColor, RectangleShape)
                        .padding(horizontal = 16.dp, vertical = 8.dp)
                        .clickable { onClick(activity.user) },
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    u0_2.k(Modifier.size(40.dp), activity.user, extra as String)
                    Column(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 8.dp)
                            .weight(1f)
                    ) {
                        // A user without a full name is shown with the runner string instead, and
                        // the chosen name feeds every message below.
                        val name = activity.user.fullName ?: stringResource(id = R.string.runner)
                        // Used as a value, this when must cover every activity type, and each
                        // branch fills its own format string.
                        val info = when (activity.type) {
                            // A missing map name or reaction is replaced with an empty string, so
                            // the format string still gets all its arguments.
                            ClubActivityType.Post -> stringResource(
                                id = R.string.post_notification,
                                name,
                                activity.mapName ?: ""
                            )

                            ClubActivityType.Reaction -> stringResource(
                                id = R.string.reaction_notification,
                                name,
                                activity.reaction ?: ""
                            )

                            ClubActivityType.Follow -> stringResource(
                                id = R.string.follow_notification,
                                name
                            )
                        }

                        Text(
                            text = info,
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.titleSmall
                        )

                        // The time is measured against the clock when the row composes, with no
                        // minimum resolution, so the label only changes when the row is composed
                        // again.
                        val time = DateUtils.getRelativeTimeSpanString(
                            activity.time.toInstant().toEpochMilli(),
                            System.currentTimeMillis(),
                            0L,
                            DateUtils.FORMAT_ABBREV_ALL
                        ).toString()

                        Text(
                            text = time,
                            modifier = Modifier.padding(vertical = 4.dp),
                            color = MaterialTheme.colorScheme.secondary,
                            style = MaterialTheme.typography.labelSmall
                        )
                    }
                    // The dot uses the same seen check as the background, so it is green only
                    // while the activity is new and is otherwise transparent but still takes up
                    // its space.
                    Box(
                        modifier = Modifier
                            .padding(8.dp)
                            .size(8.dp)
                            .background(if (!seen) Color.Green else Color.Transparent, CircleShape)
                    )
                }
            }
        }
    }
}
