/*
 * Carries one reaction on a run, along with the reacting user's profile fields. It offers two
 * helpers: one turns the timestamp into display text, and the other gathers the user fields into a
 * User.
 */
package com.belvotra.control.api

import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle

data class ReactionData (
    val reactionId: String,
    val runnerUserId: String,
    val runId: String,
    val runStartTime: String,
    val reactionTimeStamp: String,
    val reaction: String?,
    val comment: String?,
    val userId: String,
    val fullName: String?,
    val clubName: String?,
    val profileImageBlurHash: String?
) {

    fun formattedReactionTime(): String {

        // Throws DateTimeParseException unless reactionTimeStamp is ISO text with an offset such
        // as +01:00.
        val zonedDateTime = ZonedDateTime.parse(
            reactionTimeStamp, DateTimeFormatter.ISO_OFFSET_DATE_TIME
        )

        // Converts the instant to the device's zone, then formats it in the short,
        // locale-dependent style.
        val localizedFormatter = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)
            .withZone(ZoneId.systemDefault())

        return localizedFormatter.format(zonedDateTime)
    }

    /**
     * Create a lightweight User object from the reaction data fields.
     */
    fun user(): User {
        return User(
            userId = userId,
            fullName = fullName,
            clubName = clubName,
            profileImageBlurHash = profileImageBlurHash
        )
    }
}
