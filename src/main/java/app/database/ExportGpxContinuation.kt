package app.database

import java.time.ZonedDateTime

/**
 * One row of the run summaries: the run's columns without its map paths, plus the position of
 * its first location (0.0 when it has none).
 */
data class ExportGpxContinuation(
    val id: String,
    val courseDistance: Double?,
    val distance: Double,
    val duration: Int,
    val link: String?,
    val name: String?,
    val notes: String?,
    val timestamp: ZonedDateTime?,
    val tags: String?,
    val lat: Double,
    val lng: Double,
    val updated: ZonedDateTime?,
    val deleted: Boolean?,
)
