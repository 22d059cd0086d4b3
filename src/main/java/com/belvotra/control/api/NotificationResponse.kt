/*
 * Groups followers, reactions and feed items; each list is non-null but may be empty.
 */
package com.belvotra.control.api

data class NotificationResponse(
    val followers: List<User>,
    val reactions: List<ReactionData>,
    val feedItems: List<FeedItem>
)
