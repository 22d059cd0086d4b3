/*
 * Holds a list of FeedItem runs and a nullable pagination key.
 */
package com.belvotra.control.api

data class RunList (
    val runs: List<FeedItem>,
    val paginationKey: String?,
)
