/*
 * Holds the reply to a run-files update: a nullable last-update string.
 */
package com.belvotra.control.api

data class PutRunFilesResponse (
    val lastUpdate: String?,
)
