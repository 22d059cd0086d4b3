/*
 * Turns a recorded run into a GPX 1.1 document held in a string. GpxWriter takes the run, its
 * points and its location samples. toGpx writes one waypoint for each control point whose index
 * falls inside the location list, then a single track whose segment holds every location in list
 * order. Control points find their location by position, so points and locations must share the
 * same indexing. Coordinates use a '.' separator whatever the locale, and heart rate goes into the
 * Garmin TrackPointExtension namespace.
 */
package app.ui.screens

import android.util.Xml
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import com.belvotra.control.database.Run
import java.io.StringWriter
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.text.NumberFormat
import java.util.Date
import java.util.Locale
import org.xmlpull.v1.XmlSerializer
import util.DateFormatter

@Suppress("MagicNumber")
data class GpxWriter(
  private val run: Run,
  private val points: List<Point>,
  private val locations: List<Location>
) {

  /**
   * Each call builds a new serializer and StringWriter, so repeated calls give independent output.
   * Tags are closed in the reverse order they were opened.
   */
  @Suppress("LongMethod")
  fun toGpx(): String {
    val xmlSerializer = Xml.newSerializer()
    val stringWriter = StringWriter()
    xmlSerializer.setOutput(stringWriter)
    xmlSerializer.startDocument("utf-8", true)
    // The prefixes are bound before the root tag opens, so their namespace declarations are
    // written on the gpx element and reused by the xsi attribute and the extension tags.
    xmlSerializer.setPrefix("tp1", "http://www.garmin.com/xmlschemas/TrackPointExtension/v1")
    xmlSerializer.setPrefix("xsi", "http://www.w3.org/2001/XMLSchema-instance")
    xmlSerializer.startTag(null, "gpx")
    xmlSerializer.attribute(null, "xmlns", "http://www.topografix.com/GPX/1/1")
    xmlSerializer.attribute(null, "version", "1.1")
    xmlSerializer.attribute(null, "creator", "Control")
    xmlSerializer.attribute(
      "http://www.w3.org/2001/XMLSchema-instance",
      "schemaLocation",
      // ktlint-disable max-line-length
      "http://www.topografix.com/GPX/1/1 http://www.topografix.com/GPX/1/1/gpx.xsd " +
          "http://www.garmin.com/xmlschemas/TrackPointExtension/v1 http://www.garmin.com/xmlschemas/TrackPointExtensionv1.xsd"
      // ktlint-enable max-line-length
    )
    // This keeps up to eight fraction digits and drops trailing zeros, with '.' as the separator
    // whatever the device locale uses; for example, 59.123456789 gives "59.12345679" and 10.0
    // gives "10".
    val decimalSymbols = DecimalFormatSymbols(Locale.getDefault())
    decimalSymbols.decimalSeparator = '.'
    val decimalFormat = DecimalFormat("#.########", decimalSymbols)
    run {
      var index = 0
      // index counts every control point, including ones skipped by the bounds check, so names
      // follow the control order and can leave gaps such as Control #1, Control #3.
      points.filter { it.type == PointType.CONTROL }.forEach { point ->
        index++

        if (point.index < locations.size) {
          val location = locations[point.index]
          val latString = decimalFormat.format(location.lat)
          val lonString = decimalFormat.format(location.lng)
          xmlSerializer.startTag(null, "wpt")
          xmlSerializer.attribute(null, "lat", latString)
          xmlSerializer.attribute(null, "lon", lonString)
          xmlSerializer.startTag(null, "ele")
          xmlSerializer.text(location.altitude.toString())
          xmlSerializer.endTag(null, "ele")
          xmlSerializer.startTag(null, "time")
          xmlSerializer.text(DateFormatter.format(Date.from(location.timestamp?.toInstant())))
          xmlSerializer.endTag(null, "time")
          xmlSerializer.startTag(null, "name")
          xmlSerializer.text("Control #$index")
          xmlSerializer.endTag(null, "name")
          xmlSerializer.endTag(null, "wpt")
        }
      }
    }

    xmlSerializer.startTag(null, "trk")
    xmlSerializer.startTag(null, "name")
    // A run without a name gets the track name "Control".
    xmlSerializer.text(run.name ?: "Control")
    xmlSerializer.endTag(null, "name")

    val decimalSymbols2 = DecimalFormatSymbols(Locale.getDefault())
    decimalSymbols2.decimalSeparator = '.'
    val decimalFormat2 = DecimalFormat("#.########", decimalSymbols2)

    xmlSerializer.startTag(null, "trkseg")

    locations.forEach { location ->
      val latString = decimalFormat2.format(location.lat)
      val lonString = decimalFormat2.format(location.lng)
      xmlSerializer.startTag(null, "trkpt")
      xmlSerializer.attribute(null, "lat", latString)
      xmlSerializer.attribute(null, "lon", lonString)
      xmlSerializer.startTag(null, "ele")
      xmlSerializer.text(location.altitude.toString())
      xmlSerializer.endTag(null, "ele")
      xmlSerializer.startTag(null, "time")
      xmlSerializer.text(DateFormatter.format(Date.from(location.timestamp?.toInstant())))
      xmlSerializer.endTag(null, "time")
      // hdop and vdop carry the horizontal and vertical accuracy values as written by toString,
      // with no conversion.
      xmlSerializer.startTag(null, "hdop")
      xmlSerializer.text(location.hAccuracy.toString())
      xmlSerializer.endTag(null, "hdop")
      xmlSerializer.startTag(null, "vdop")
      xmlSerializer.text(location.vAccuracy.toString())
      xmlSerializer.endTag(null, "vdop")

      // A heart rate of zero or less leaves out the extensions block, so samples without a reading
      // stay plain track points.
      if (location.heartrate > 0) {
        xmlSerializer.startTag(null, "extensions")
        xmlSerializer.startTag(
          "http://www.garmin.com/xmlschemas/TrackPointExtension/v1",
          "TrackPointExtension"
        )
        xmlSerializer.startTag(
          "http://www.garmin.com/xmlschemas/TrackPointExtension/v1",
          "hr"
        )
        xmlSerializer.text(location.heartrate.toString())
        xmlSerializer.endTag(
          "http://www.garmin.com/xmlschemas/TrackPointExtension/v1",
          "hr"
        )
        xmlSerializer.endTag(
          "http://www.garmin.com/xmlschemas/TrackPointExtension/v1",
          "TrackPointExtension"
        )
        xmlSerializer.endTag(null, "extensions")
      }

      xmlSerializer.endTag(null, "trkpt")
    }

    xmlSerializer.endTag(null, "trkseg")
    xmlSerializer.endTag(null, "trk")
    xmlSerializer.endTag(null, "gpx")
    xmlSerializer.endDocument()
    // flush pushes buffered output into stringWriter before it is read.
    xmlSerializer.flush()

    return stringWriter.toString()
  }
}
