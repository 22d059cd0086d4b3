package fit

import com.belvotra.control.runimport.LocationModel
import com.garmin.fit.DateTime
import com.garmin.fit.FileIdMesg
import com.garmin.fit.FileIdMesgListener
import com.garmin.fit.LapMesg
import com.garmin.fit.LapMesgListener
import com.garmin.fit.RecordMesg
import com.garmin.fit.RecordMesgListener
import com.garmin.fit.SessionMesg
import com.garmin.fit.SessionMesgListener
import java.time.format.DateTimeFormatter

/**
 * Collects the messages of a decoded FIT file: the file id, the sessions, one location per record
 * with a position, and a control point marker at the start of each lap.
 */
class FitMessageCollector : FileIdMesgListener, RecordMesgListener, LapMesgListener, SessionMesgListener {
    var fileId: FileIdMesg? = null
    val sessions = ArrayList<SessionMesg>()
    val locations = ArrayList<LocationModel>()
    val controlPoints = ArrayList<LocationModel>()

    override fun onMesg(mesg: FileIdMesg) {
        fileId = mesg
    }

    override fun onMesg(mesg: SessionMesg) {
        sessions.add(mesg)
    }

    override fun onMesg(mesg: RecordMesg) {
        // A record without a latitude or a longitude adds no location at all.
        val lat = mesg.positionLat ?: return
        val lng = mesg.positionLong ?: return
        // Enhanced altitude is preferred. Missing distance becomes 0.0 and missing heart rate 0,
        // while missing altitude and accuracy stay null.
        locations.add(
            LocationModel(
                (mesg.enhancedAltitude ?: mesg.altitude)?.toDouble(),
                mesg.distance?.toDouble() ?: 0.0,
                mesg.gpsAccuracy?.toDouble(),
                mesg.heartRate?.toInt() ?: 0,
                false,
                lat * DEGREES_PER_SEMICIRCLE,
                lng * DEGREES_PER_SEMICIRCLE,
                null,
                null,
                format(mesg.timestamp),
                null,
            )
        )
    }

    override fun onMesg(mesg: LapMesg) {
        // A lap gives only its start time; its position is 0,0, and true marks it as a control
        // point.
        controlPoints.add(LocationModel(null, 0.0, null, 0, true, 0.0, 0.0, null, null, format(mesg.startTime), null))
    }

    /**
     * A missing time stays null; any other time becomes ISO-8601 instant text in UTC.
     */
    private fun format(time: DateTime?): String? = time?.let { DateTimeFormatter.ISO_INSTANT.format(it.date.toInstant()) }

    /**
     * Example: 1073741824 semicircles (2^30) make 90 degrees.
     */
    companion object {
        // FIT positions are semicircles: 2^31 of them make 180 degrees.
        private const val DEGREES_PER_SEMICIRCLE = 180.0 / 2147483648.0
    }
}
