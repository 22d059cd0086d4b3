package app.converters

import com.belvotra.control.database.PointType
import java.time.ZonedDateTime

/**
 * The type converters of the runs database: dates are stored as ISO offset date-time text, point
 * types by their constant name.
 */
class Converters {
    fun zonedDateTimeToString(value: ZonedDateTime?): String? = value?.toOffsetDateTime()?.toString()

    fun parseDateTime(value: String?): ZonedDateTime? = value?.let { ZonedDateTime.parse(it) }

    fun pointTypeToString(value: PointType?): String? = value?.name
}
