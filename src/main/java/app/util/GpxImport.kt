package app.util

import android.location.Location
import android.util.Xml
import com.belvotra.control.runimport.LocationModel
import com.belvotra.control.runimport.RunModel
import com.google.android.gms.maps.model.LatLng
import gpx.GpxPoint
import java.io.InputStream
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.UUID
import org.xmlpull.v1.XmlPullParser

// GPX import, moved here from AppUtils.kt.

fun parseGpx(inputStream: InputStream): RunModel? {
    // The stream is closed when parsing finishes or throws. The result is null when no point has
    // a time.
    return inputStream.use { stream ->
        val parser = Xml.newPullParser()
        // Namespace processing is off, so prefixed tags keep their full name (such as "ns:hr").
        // This is why the heart-rate check below matches by suffix.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
        // A null encoding lets the parser take the encoding from the XML declaration.
        parser.setInput(stream, null)
        // This moves to the root start tag. readGpxPoints then requires that tag to be "gpx" and
        // throws otherwise.
        parser.nextTag()
        toRunModel(readGpxPoints(parser))
    }
}

/**
 * Collects every trkpt and wpt in document order, however deeply they are nested.
 */
fun readGpxPoints(parser: XmlPullParser): ArrayList<GpxPoint> {
    val points = ArrayList<GpxPoint>()
    parser.require(XmlPullParser.START_TAG, null, "gpx")
    while (parser.next() != XmlPullParser.END_DOCUMENT) {
        if (parser.eventType != XmlPullParser.START_TAG) {
            continue
        }
        val name = parser.name
        if (name != "trkpt" && name != "wpt") {
            continue
        }
        // A point with no lat or lon attribute fails here on null, and a non-numeric value throws
        // NumberFormatException. Neither is caught, so one bad point aborts the whole parse.
        val latitude = parser.getAttributeValue("", "lat").toDouble()
        val longitude = parser.getAttributeValue("", "lon").toDouble()
        val point = GpxPoint(LatLng(latitude, longitude))
        // parser.name is still the point's own start tag here, so this separates waypoints from
        // track points.
        if (parser.name == "wpt") {
            point.isWaypoint = true
        }
        parser.next()
        // Read the child elements until the next point starts
        while (parser.name != "trkpt" && parser.name != "wpt") {
            val tag = parser.name
            if (tag != null) {
                // Only start tags are read, because the matching end tags have the same names.
                if (tag == "time" && parser.eventType == XmlPullParser.START_TAG) {
                    point.time = readText(parser, tag)
                }
                if (tag == "ele" && parser.eventType == XmlPullParser.START_TAG) {
                    // A non-numeric elevation throws, and that aborts the parse as well.
                    point.elevation = readText(parser, tag).toDouble()
                }
                if (tag == "hdop" && parser.eventType == XmlPullParser.START_TAG) {
                    point.hdop = readText(parser, tag).toDouble()
                }
                if (tag == "vdop" && parser.eventType == XmlPullParser.START_TAG) {
                    point.vdop = readText(parser, tag).toDouble()
                }
                // This matches any tag ending in "hr", prefixed or not. A non-integer value
                // throws.
                if (tag.endsWith("hr") && parser.eventType == XmlPullParser.START_TAG) {
                    point.heartRate = readText(parser, tag).toInt()
                }
            }
            // readText leaves the parser on the child's end tag, so this moves past it.
            parser.next()
        }
        points.add(point)
    }
    return points
}

fun readText(parser: XmlPullParser, tag: String): String {
    // This must be called on the tag's start event. It returns "" for an empty element and leaves
    // the parser on the matching end tag.
    parser.require(XmlPullParser.START_TAG, null, tag)
    var text = ""
    // An empty element gives END_TAG here, so the text stays empty. A child element inside makes
    // the require below throw.
    if (parser.next() == XmlPullParser.TEXT) {
        text = parser.text
        parser.nextTag()
    }
    parser.require(XmlPullParser.END_TAG, null, tag)
    return text
}

fun toRunModel(points: ArrayList<GpxPoint>): RunModel? {
    // Each import gets a new random id.
    val id = UUID.randomUUID().toString()
    var distance = 0.0
    var previous: LatLng? = null
    // Points are ordered by time before distances add up, so each LocationModel carries the
    // cumulative metres from the first point. Points without a time have no place in that order
    // and are left out.
    val sorted = points.filter { it.time != null }.sortedWith(compareBy { it.time })
    val locations = sorted.map { point ->
        previous?.let { last ->
            val results = FloatArray(3)
            Location.distanceBetween(
                last.latitude,
                last.longitude,
                point.location.latitude,
                point.location.longitude,
                results
            )
            // results[0] is the distance in metres between the two points.
            distance += results[0].toDouble()
        }
        // previous is set after the distance is added, so the first location carries 0.0 metres.
        previous = point.location
        LocationModel(
            point.elevation,
            distance,
            point.hdop,
            point.heartRate,
            point.isWaypoint,
            point.location.latitude,
            point.location.longitude,
            null,
            null,
            point.time,
            point.vdop
        )
    }
    // Start and end are the first and last times of the sorted points, so waypoints written
    // before the track do not move the start.
    val startTime = sorted.firstOrNull()?.time
    val endTime = sorted.lastOrNull()?.time
    // Both times are non-null exactly when at least one point has a time.
    if (startTime != null && endTime != null) {
        val formatter = DateTimeFormatter.ISO_DATE_TIME
        // A time with no offset or zone cannot become a ZonedDateTime, and it throws here.
        val startSeconds = ZonedDateTime.parse(startTime, formatter).toEpochSecond()
        // The duration is in whole seconds. For example, "2020-01-01T10:00:00Z" to
        // "2020-01-01T10:30:15Z" gives 1815.0.
        val duration = (ZonedDateTime.parse(endTime, formatter).toEpochSecond() - startSeconds).toDouble()
        // distance is now the total in metres, summed over the time-ordered points.
        return RunModel(id, null, distance, duration, null, null, null, startTime, locations, null, null)
    }
    return null
}
