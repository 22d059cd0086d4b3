package app.welrirex

import com.belvotra.control.api.FeedItem
import com.belvotra.control.api.User
import java.time.ZonedDateTime
import java.util.UUID

/**
 * Each instance gets a fresh random id by default, so equal events built twice are not equal.
 */
data class ClubActivity(
    val id: String = UUID.randomUUID().toString(),
    val user: User,
    val type: ClubActivityType, // ClubActivityType.Follow, ClubActivityType.Post, etc.
    val time: ZonedDateTime, // When the activity occurred
    val feedItem: FeedItem? = null, // Feed item of a post or reaction
    val mapName: String? = null, // Map name of a post
    val reaction: String? = null // Comment or reaction text of a reaction
)
