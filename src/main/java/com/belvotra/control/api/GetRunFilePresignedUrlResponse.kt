/*
 * Holds a URL string and an optional last-update string, kept as a string rather than parsed.
 */
package com.belvotra.control.api

data class GetRunFilePresignedUrlResponse(
    val url: String,
    val lastUpdate: String?
)
