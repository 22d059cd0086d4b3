/*
 * Links reporter and reported user ids; the timestamp, description and run id may be null.
 */
package com.belvotra.control.api

data class MisconductReport(
    val complaintTimestamp: String?,
    val reporterUserId: String,
    val reportedUserId: String,
    val description: String?,
    val runId: String?
)
