/*
 * Represents one run as it appears in a feed, pairing raw server fields with mutable preformatted
 * strings and deriving display values on demand. Time fields are parsed as ISO-8601 with an
 * offset: the publish time becomes a relative span and the start time becomes a short localized
 * date-time in the device zone. Other helpers build a User from the author fields, check the
 * viewer's reactions, compute an image ratio and assemble a thumbnail URL.
 */
package com.belvotra.control.api

import android.text.format.DateUtils
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.belvotra.control.R
import app.database.ComparisonRun
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

data class FeedItem(
    val userId: String,
    val runId: String,
    var fullName: String? = null,
    var clubName: String? = null,
    var profileImageBlurHash: String? = null,
    var mapName: String? = null,
    var publicDescription: String? = null,
    var thumbnailBlurHash: String? = null,
    var highlightVideoBlurHash: String? = null,
    val startTime: String,
    var publishTime: String? = null,
    var reactionCounts: List<ReactionCount> = listOf(),
    var usersReactions: List<ReactionData>? = null,
    var commentCount: Int? = null,
    var imageSize: RunImageSize? = null,
    var runMetadata: RunMetadata? = null,
    var geoHash: String? = null,
    var isAlleNorUser: Boolean = false,
    var formattedStartTime: String? = null,
    var formattedPublishTime: String? = null,
    var formattedDuration: String? = null,
    var formattedDistance: String? = null,
    var formattedCourseDistance: String? = null,
    var formattedCoursePace: String? = null,
    var comparisonRuns: List<ComparisonRun>? = null

) {
    fun formattedPublishTime(): String? {
        val publishTime = this.publishTime
        return if (publishTime != null) {
            // A string without an offset, such as a bare local date-time, makes this throw
            // DateTimeParseException rather than return null.
            val temporal = ZonedDateTime.parse(
                publishTime,
                DateTimeFormatter.ISO_OFFSET_DATE_TIME
            )
            val epochMilli = temporal.toInstant().toEpochMilli()
            // Measured against the current clock, so the text changes on each call; a minimum
            // resolution of 0 allows spans as short as seconds.
            DateUtils.getRelativeTimeSpanString(
                epochMilli,
                System.currentTimeMillis(),
                0,
                DateUtils.FORMAT_ABBREV_ALL
            ).toString()
        } else {
            null
        }
    }

    fun formattedStartTime(): String {
        val date = ZonedDateTime.parse(
            startTime,
            DateTimeFormatter.ISO_OFFSET_DATE_TIME
        )
        // withZone shifts the instant into the device zone before formatting, so 12:00+00:00 shows
        // as 14:00 on a device at +02:00.
        val formatter = DateTimeFormatter
            .ofLocalizedDateTime(FormatStyle.SHORT)
            .withZone(ZoneId.systemDefault())
        return formatter.format(date)
    }

    fun hasUsersReaction(reaction: String): Boolean {
        // A null reaction list counts as no reaction; matching is exact string equality.
        return usersReactions?.any { it.reaction == reaction} ?: false
    }

    // Width over height; a missing dimension counts as 1.
    fun imageAspectRatio(): Float {
        // For example, 1600 by 900 gives about 1.78.
        return (imageSize?.width?.toFloat() ?: 1f) / (imageSize?.height?.toFloat() ?: 1f)
    }

    fun user(): User {
        return User(
            userId = this.userId,
            fullName = this.fullName,
            clubName = this.clubName,
            profileImageBlurHash =  this.profileImageBlurHash,
            isAlleNorUser = isAlleNorUser
        )
    }

    @Composable
    fun thumbnailImageUrl(): String {
        // stringResource needs composition, so this can only be called from composable code;
        // base_url is joined without a separator and must end in a slash.
        return "${stringResource(R.string.base_url)}protected/users/${userId}/runs/${runId}/files/map-thumbnail-image"
    }
}
