/*
 * Decodes a FIT stream into a RunModel. parseFitFile copies the input into memory and checks the
 * file's integrity on one stream. It then decodes a second stream over the same bytes through a
 * MesgBroadcaster that feeds file-id, record, lap and session messages to one FitMessageCollector.
 * toRunModel reads that collector, merges control points into the location track in place, and
 * takes start time, distance and elapsed time from the first session. A second toRunModel call on
 * the same collector would drop another marker and add the control points again.
 */
package io.buffer

import com.garmin.fit.Decode
import com.garmin.fit.FileIdMesgListener
import com.garmin.fit.FitRuntimeException
import com.garmin.fit.LapMesgListener
import com.garmin.fit.Manufacturer
import com.garmin.fit.MesgBroadcaster
import com.garmin.fit.RecordMesgListener
import com.garmin.fit.SessionMesgListener
import com.belvotra.control.runimport.RunModel
import fit.FitMessageCollector
import logging.log

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.UUID

/**
 * The FIT file parser (mode 11). Its merged library roles are in FitFileImporterLibraryRoles.
 */
class FitFileImporter(@JvmField val mode: Int) {

    /**
     * Returns null when there are fewer than two locations, or when the first session, its start
     * time or that time's instant is missing.
     */
    fun toRunModel(id: String?, collector: FitMessageCollector): RunModel? {
        if (collector.locations.size < 2) {
            return null
        }
        val controlPoints = collector.controlPoints
        val locations = collector.locations
        if (controlPoints.size > 0) {
            // The first marker is dropped; the others after the first location join the track.
            controlPoints.removeFirstOrNull()
            val first = locations.first()
            // Only markers strictly later than the first location join the track. With a first
            // location at timestamp 100, markers at 90, 100 and 150 leave only 150. A null
            // timestamp throws here.
            controlPoints.filter { it.timestamp!! > first.timestamp!! }.toCollection(locations)
            // The sort is stable, so a marker sharing a timestamp with a location lands after it.
            locations.sortBy { it.timestamp }
            // A control point takes the position of the location recorded before it.
            locations.forEachIndexed { index, location ->
                if (index > 0 && location.isControlPoint) {
                    // previous is read from the list as already rewritten, so a run of consecutive
                    // markers all take the position of the last real location before them.
                    val previous = locations[index - 1]
                    locations[index] = location.copy(
                        altitude = previous.altitude,
                        cumulatedDistance = previous.cumulatedDistance,
                        hAccuracy = previous.hAccuracy,
                        latitude = previous.latitude,
                        longitude = previous.longitude,
                        vAccuracy = previous.vAccuracy,
                    )
                }
            }
        }
        log("Found " + locations.size + " GPS locations from the FIT file")
        // This count is taken after the first marker was removed, and it includes markers that
        // were left out of the track.
        log("There are " + controlPoints.size + " control point markers")
        val session = collector.sessions.firstOrNull() ?: return null
        val startTime = session.startTime ?: return null
        val instant = startTime.date.toInstant() ?: return null
        val startDate = DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC")).format(instant)

        val fileId = collector.fileId
        val manufacturer: Int? = fileId?.manufacturer
        val device = Manufacturer.getStringFromValue(manufacturer)

        // Invalid values of the field's type are not reported as a product name.
        val product: String? = fileId?.productName
        log("Device: " + device)
        log("Product: " + product)
        log("Sport type: " + session.sport)
        // A missing id becomes a random UUID, and a missing distance or elapsed time becomes 0.0.
        return RunModel(
            id ?: UUID.randomUUID().toString(),
            null,
            session.totalDistance?.toDouble() ?: 0.0,
            session.totalElapsedTime?.toDouble() ?: 0.0,
            null,
            null,
            null,
            startDate,
            locations,
            null,
            null,
        )
    }

    fun parseFitFile(id: String?, inputStream: InputStream): RunModel? {
        val decode = Decode()
        val collector = FitMessageCollector()
        val broadcaster = MesgBroadcaster()
        broadcaster.addListener(collector as FileIdMesgListener)
        broadcaster.addListener(collector as RecordMesgListener)
        broadcaster.addListener(collector as LapMesgListener)
        broadcaster.addListener(collector as SessionMesgListener)

        // The whole input is buffered in 1024-byte chunks so that the two passes can each read the
        // same bytes; the input stream is drained but not closed.
        val stream = ByteArrayOutputStream()
        val chunk = ByteArray(1024)
        while (true) {
            val read = inputStream.read(chunk)
            if (read <= -1) {
                break
            }
            stream.write(chunk, 0, read)
        }
        stream.flush()
        val integrityStream: InputStream = ByteArrayInputStream(stream.toByteArray())

        // Run the whole file through the decoder once to check its integrity.
        var integrityOk = false
        try {
            integrityOk = decode.checkFileIntegrity(integrityStream)
        } catch (e: FitRuntimeException) {
            // integrityOk stays false after this exception, so this path always ends in the
            // RuntimeException below.
            if (decode.invalidFileDataSize) {
                decode.nextFile()
            }
        }
        if (!integrityOk) {
            throw RuntimeException("FIT file integrity failed.")
        }

        // The second pass reads a fresh stream over the same bytes, and the registered collector
        // receives the messages. A retry continues on this stream: the original one is used up.
        val decodeStream = ByteArrayInputStream(stream.toByteArray())
        return try {
            log("success: " + decode.read(decodeStream, broadcaster, broadcaster))
            toRunModel(id, collector)
        } catch (e: FitRuntimeException) {
            // Only an invalid data size gets one retry; a FitRuntimeException thrown by the retry
            // propagates out of this method.
            if (decode.invalidFileDataSize) {
                log("Encountered invalid file size, retrying decoding...")
                decode.nextFile()
                log("success: " + decode.read(decodeStream, broadcaster, broadcaster))
                return toRunModel(id, collector)
            }
            // Any other decode failure is reported on standard error and yields null.
            val err = System.err
            err.print("Exception decoding file: ")
            err.println(e.message)
            null
        }
    }
}
