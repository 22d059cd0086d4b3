/*
 * Renders one feed post as a Compose card: a header with author, club, publish time and an
 * overflow menu, then a map thumbnail, the map name and start time, optional run stats and
 * description, and a reaction and comment bar. showFeedItemCard is the entry point and calls the
 * other functions in that order, passing FeedItem fields down and forwarding taps to the caller's
 * callbacks. The loaded thumbnail bitmap is the only state that crosses functions:
 * showMapThumbnail reports it upward so showFeedItemCard can pass it to onMapTap. The menu and
 * reaction-picker open flags stay local to their own composables.
 */
package app.feed

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.rounded.Map
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.google.crypto.tink.shaded.protobuf.u0_2
import com.belvotra.control.api.FeedItem

/**
 * Hex Unicode code points, parsed with toInt(16) in showReactionAndCommentBar; reactionTap
 * receives the hex string itself, not the rendered character, and the picker shows them in this
 * order.
 */
val reactionEmojiCodes: List<String> = listOf("1F44D", "1F525", "1F9E1", "1F4AA", "1F3C6", "1F929", "1F62D")

/**
 * The caller's modifier is applied three times, to the header row, the map and details column and
 * the reaction column, each time with more modifiers chained on. Sections below the thumbnail
 * appear only when their data is present, so a post with no stats or description shows just the
 * header, map, titles and bar.
 */
@Composable
fun showFeedItemCard(modifier: Modifier, feedItem: FeedItem, showOwnerActions: Boolean, authToken: String?, onItemTap: () -> Unit, onMapTap: (Bitmap?) -> Unit, onEditTap: () -> Unit, onDeleteTap: () -> Unit, onReactionTap: (String) -> Unit, onComparisonTap: () -> Unit, onCommentsTap: () -> Unit) {
    // Map thumbnail once loaded, handed to onMapTap
    var bitmap by remember { mutableStateOf<Bitmap?>(null) }
    Column {
        showPostHeader(modifier.clickable { onItemTap() }, feedItem, showOwnerActions, authToken, onEditTap, onDeleteTap, onCommentsTap)
        // This whole column is one click target and passes whatever bitmap has been captured so
        // far. It is null until showMapThumbnail's callback delivers one, and in the placeholder
        // branch that callback is never passed on, so it stays null.
        Column(modifier = modifier.padding(start = 48.dp).clickable { onMapTap(bitmap) }) {
            // All three modifiers use the same 25dp shape, so the fill, clipped content and
            // outline have matching corners. The lambda stores the delivered bitmap in state,
            // which recomposes the card so the click handler above sees it.
            showMapThumbnail(
                Modifier.background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(25.dp))
                    .clip(RoundedCornerShape(25.dp))
                    .border(1.dp, MaterialTheme.colorScheme.tertiary, RoundedCornerShape(25.dp)),
                feedItem, authToken, { bitmap = it })
            Row(modifier = Modifier.padding(start = 4.dp, top = 8.dp, bottom = 4.dp), verticalAlignment = Alignment.Top) {
                // A weight with fill=true gives the title column all the width left over, which
                // pushes the optional comparison button to the row's end.
                Column(modifier = Modifier.weight(1.0F, true)) {
                    // A null map name or start time renders as an empty Text rather than being
                    // left out, so the row keeps its shape.
                    val mapName = feedItem.mapName ?: ""
                    Text(text = mapName, color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleMedium)
                    val startTime = feedItem.formattedStartTime ?: ""
                    Text(text = startTime, color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.labelSmall)
                }
                val comparisonRuns = feedItem.comparisonRuns
                // An empty comparisonRuns list is treated like null: the button shows only when
                // there is at least one run.
                if (comparisonRuns != null && !comparisonRuns.isEmpty()) {
                    IconButton(onClick = onComparisonTap, modifier = Modifier.padding(horizontal = 8.dp).size(32.dp)) {
                        Icon(imageVector = Icons.Default.List, contentDescription = null)
                    }
                }
            }
            // The stats row needs both duration and distance to be non-empty. showRunStats checks
            // each field again and gates course pace separately, so pace is never shown without
            // the other two.
            if (!feedItem.formattedDuration.isNullOrEmpty() && !feedItem.formattedDistance.isNullOrEmpty()) {
                showRunStats(Modifier.padding(vertical = 4.dp).padding(top = 4.dp), feedItem)
            }
            // isNullOrBlank also hides descriptions made only of whitespace, and this check is
            // what guards the !! below.
            if (!feedItem.publicDescription.isNullOrBlank()) {
                Row(
                    modifier = Modifier.padding(top = 16.dp).background(MaterialTheme.colorScheme.secondaryContainer, RoundedCornerShape(16.dp)),
                    verticalAlignment = Alignment.Top
                ) {
                    // This is the same u0_2.k call the header makes at 40dp, here sized 32dp with
                    // padding beside the description.
                    u0_2.k(Modifier.padding(4.dp).size(32.dp), feedItem.user(), authToken)
                    // The text is cut to six lines with an ellipsis, and tapping it opens
                    // comments, like the menu's Comments item.
                    Text(
                        text = feedItem.publicDescription!!,
                        modifier = Modifier.padding(vertical = 8.dp).padding(end = 16.dp).clickable { onCommentsTap() },
                        color = MaterialTheme.colorScheme.onBackground,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 6,
                        style = MaterialTheme.typography.labelLarge
                    )
                }
            }
        }
        // This column sits outside the clickable map column, so taps on reactions or comments
        // reach only the bar's own handlers, never onMapTap.
        Column(modifier = modifier.padding(start = 48.dp)) {
            showReactionAndCommentBar(feedItem, { onReactionTap(it) }, { onCommentsTap() })
            HorizontalDivider(color = MaterialTheme.colorScheme.tertiary)
        }
    }
}

/**
 * expanded drives the overflow menu. Each item sets it back to false before invoking its callback,
 * and a dismiss request outside the menu resets it too.
 */
@Composable
fun showPostHeader(modifier: Modifier, feedItem: FeedItem, showOwnerActions: Boolean, authToken: String?, onEditTap: () -> Unit, onDeleteTap: () -> Unit, onCommentsTap: () -> Unit) {
    var expanded by remember { mutableStateOf(false) }
    Row(modifier = modifier.padding(vertical = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        u0_2.k(Modifier.size(40.dp), feedItem.user(), authToken)
        Column(modifier = Modifier.padding(horizontal = 8.dp).weight(1.0F, true)) {
            // When fullName is null or empty, a string resource is used instead. The branch result
            // is still a nullable type, hence the ?: on the Text below.
            val fullName = if (feedItem.fullName != null && feedItem.fullName!!.length > 0) {
                feedItem.fullName
            } else stringResource(2132017913)
            Text(text = fullName ?: "", color = MaterialTheme.colorScheme.onBackground, style = MaterialTheme.typography.titleMedium)
            Text(text = feedItem.clubName ?: "", color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.labelSmall)
        }
        Text(text = feedItem.formattedPublishTime ?: "", color = MaterialTheme.colorScheme.secondary, style = MaterialTheme.typography.titleSmall)
        // The DropdownMenu is placed inside the button so it is anchored there, and the click
        // flips expanded.
        IconButton(onClick = { expanded = !expanded }, modifier = Modifier.size(32.dp)) {
            Icon(imageVector = Icons.Default.MoreVert, contentDescription = null)
            DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
                // Edit and Delete exist only for owners, while Comments is always added, so the
                // menu is never empty.
                if (showOwnerActions) {
                    DropdownMenuItem(text = { Text(text = "Edit") }, onClick = {
                        expanded = false
                        onEditTap()
                    })
                    DropdownMenuItem(text = { Text(text = "Delete") }, onClick = {
                        expanded = false
                        onDeleteTap()
                    })
                }
                DropdownMenuItem(text = { Text(text = "Comments") }, onClick = {
                    expanded = false
                    onCommentsTap()
                })
            }
        }
    }
}

/**
 * Lays out up to three labelled stat columns spread across the row; each appears only if its field
 * is non-null and non-empty, with labels from resource IDs. For example, a duration and distance
 * set with pace null gives two columns, placed at the row's two ends by SpaceBetween.
 */
@Composable
fun showRunStats(modifier: Modifier, feedItem: FeedItem) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
        if (feedItem.formattedDuration != null) {
            if (feedItem.formattedDuration!!.length > 0) {
                Column(modifier = Modifier.padding(start = 4.dp, end = 8.dp)) {
                    Text(
                        text = stringResource(2132017817),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        text = feedItem.formattedDuration ?: "",
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
        if (feedItem.formattedDistance != null) {
            if (feedItem.formattedDistance!!.length > 0) {
                Column(modifier = Modifier.padding(start = 4.dp, end = 8.dp)) {
                    Text(
                        text = stringResource(2132017816),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.labelSmall
                    )
                    Text(
                        text = feedItem.formattedDistance ?: "",
                        color = MaterialTheme.colorScheme.onBackground,
                        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                    )
                }
            }
        }
        // The third column is gated only on formattedCoursePace; the formattedCourseDistance shown
        // next to it falls back to an empty string when null.
        if (feedItem.formattedCoursePace != null) {
            if (feedItem.formattedCoursePace!!.length > 0) {
                Column(modifier = Modifier.padding(start = 4.dp, end = 8.dp)) {
                    Text(
                        text = stringResource(2132017814),
                        color = MaterialTheme.colorScheme.secondary,
                        style = MaterialTheme.typography.labelSmall
                    )
                    // Course distance and pace share the first baseline
                    Row {
                        Text(
                            text = feedItem.formattedCourseDistance ?: "",
                            modifier = Modifier.alignByBaseline(),
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold)
                        )
                        Text(
                            text = feedItem.formattedCoursePace ?: "",
                            modifier = Modifier.alignByBaseline().padding(start = 4.dp),
                            color = MaterialTheme.colorScheme.onBackground,
                            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
                        )
                    }
                }
            }
        }
    }
}

/**
 * Calls u0_2.a only when both a blur hash and an auth token exist. Otherwise a map icon at least
 * 200dp tall is shown and bitmapLoaded is never called.
 */
@Composable
fun showMapThumbnail(modifier: Modifier, feedItem: FeedItem, authToken: String?, bitmapLoaded: (Bitmap) -> Unit) {
    if (feedItem.thumbnailBlurHash != null && authToken != null) {
        // Keying on the blur hash drops the keyed content's remembered state whenever the hash
        // changes, so a card reused for another post does not keep the previous image's state.
        key(feedItem.thumbnailBlurHash) {
            u0_2.a(
                modifier.fillMaxWidth().aspectRatio(feedItem.imageAspectRatio()),
                feedItem.thumbnailImageUrl(),
                feedItem.thumbnailBlurHash!!,
                authToken,
                "Map thumbnail",
                bitmapLoaded
            )
        }
    } else {
        Icon(
            imageVector = Icons.Rounded.Map,
            contentDescription = "No map image",
            modifier = modifier.heightIn(min = 200.dp).fillMaxWidth(),
            tint = MaterialTheme.colorScheme.background
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
@Composable
fun showReactionAndCommentBar(feedItem: FeedItem, reactionTap: (String) -> Unit, commentTap: () -> Unit) {
    // expanded shows or hides the emoji picker; picking an emoji closes it before the code is
    // forwarded.
    var expanded by remember { mutableStateOf(false) }
    // FlowRow wraps the plus sign, picker emojis and comment section onto further lines when they
    // exceed the width, with 8dp between items.
    FlowRow(modifier = Modifier.padding(bottom = 16.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(text = "+", modifier = Modifier.clickable { expanded = !expanded })
        if (expanded) {
            for (item in reactionEmojiCodes) {
                // Character.toChars gives one char, or a surrogate pair above 0xFFFF. Every code
                // in the list is above 0xFFFF, so each becomes a two-char string.
                Text(text = String(Character.toChars(item.toInt(16))), modifier = Modifier.clickable {
                    expanded = false
                    reactionTap(item)
                })
            }
        }
        // The comment button with the comment count, the reactions' counts and the reactions menu.
        ComposeCaseLambda(feedItem, commentTap, 0, remember { mutableStateOf(false) }, { reactionTap(it.reaction) })(this)
    }
}
