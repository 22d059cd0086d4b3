/*
 * Lists a user's run files together with a nullable last evaluated key.
 */
package com.belvotra.control.api

data class RunFilesResponse (
    val userId: String,
    val lastEvaluatedKey: String?,
    val files: List<RunFile>,
)
