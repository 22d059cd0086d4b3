/*
 * Describes one file of a run: its update stamp, optional type and deleted flag.
 */
package com.belvotra.control.api

data class RunFile(
    val runId: String,
    val lastUpdate: String,
    val fileType: RunFileType?,
    val fileDeleted: Boolean
)
