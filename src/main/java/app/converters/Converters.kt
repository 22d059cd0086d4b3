package app.converters

import com.belvotra.control.database.PointType
import java.time.ZoneOffset
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter

/**
 * The type converters of the runs database: dates are stored as ISO date-time text in UTC with
 * every field written out, so the text sorts in time order; point types by their constant name.
 */
class Converters {
    /**
     * Nine fraction digits and X, which prints Z for UTC, give every stored value the same width.
     */
    private val dateTimeFormat = DateTimeFormatter.ofPattern("uuuu-MM-dd'T'HH:mm:ss.SSSSSSSSSX")

    fun zonedDateTimeToString(value: ZonedDateTime?): String? = value?.withZoneSameInstant(ZoneOffset.UTC)?.format(dateTimeFormat)

    /**
     * Parsing keeps the instant, but the zone comes back as UTC and not as the zone that was
     * written.
     */
    fun parseDateTime(value: String?): ZonedDateTime? = value?.let { ZonedDateTime.parse(it) }

    fun pointTypeToString(value: PointType?): String? = value?.name
}
