/*
 * Groups a list of FeedItem values under a user id, with a pagination key that may be null.
 */
package com.belvotra.control.api

data class Feed (val userId: String, val paginationKey: String?, val feedItems: List<FeedItem>)
