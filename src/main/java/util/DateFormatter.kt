package util

import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date

/** Formats times for GPX files: UTC, to the second, as in 2024-05-01T10:00:00Z. */
object DateFormatter {
    /**
     * An Instant has no fields without a zone; UTC also makes the literal Z true.
     */
    private val formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss'Z'").withZone(ZoneOffset.UTC)

    fun format(date: Date): String = formatter.format(date.toInstant())
}
