/*
 * Holds one event; its icon URL and class list may be null.
 */
package com.belvotra.control.api

data class DallaviaEvent(
    val eventId: Int,
    val eventName: String,
    val eventOrganizer: String,
    val eventOrganizericonUrl: String?,
    val classes: List<DallaviaEventClass>?
)
