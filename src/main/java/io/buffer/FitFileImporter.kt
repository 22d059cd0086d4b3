package io.buffer

import com.garmin.fit.V0_2
import com.garmin.fit.a0_2
import com.garmin.fit.b0_2
import com.garmin.fit.n0
import com.garmin.fit.q0
import com.garmin.fit.y_2
import com.belvotra.control.runimport.RunModel
import encoding.decodeHexDigit
import fit.FitMessageCollector
import logging.log

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Arrays
import java.util.Collections
import java.util.HashMap
import java.util.HashSet
import java.util.UUID
import java.util.concurrent.Executors

class FitFileImporter(@JvmField val mode: Int) : k7.b_2<Any>, r7.a {

    fun toRunModel(id: String?, collector: FitMessageCollector): RunModel? {
        // Fewer than two locations cannot form a track, so no model is built.
        if (collector.locations.size < 2) {
            return null
        }
        val controlPoints = collector.controlPoints
        val locations = collector.locations
        if (controlPoints.size > 0) {
            // The first marker is dropped; the others after the first location join the track.
            controlPoints.removeFirstOrNull()
            val first = locations.first()
            // A null timestamp on either side throws here.
            controlPoints.filter { it.timestamp!! > first.timestamp!! }.toCollection(locations)
            // Merged control points are sorted into time order before they take positions from
            // their neighbours.
            locations.sortBy { it.timestamp }
            // A control point takes the position of the location recorded before it.
            locations.forEachIndexed { index, location ->
                if (index > 0 && location.isControlPoint) {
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
        log("There are " + controlPoints.size + " control point markers")
        // Without a session or a start time there is no model.
        val session = collector.sessions.firstOrNull() ?: return null
        val startTime = session.p(session.l(2)) ?: return null
        val instant = startTime.a().toInstant() ?: return null
        // Start time is formatted as ISO date-time in UTC, whatever the device's zone.
        val startDate = DateTimeFormatter.ISO_DATE_TIME.withZone(ZoneId.of("UTC")).format(instant)

        val fileId = collector.fileId
        val manufacturer: Int? = fileId?.k(1)
        val manufacturerNames = n0.a
        // An unknown manufacturer code gives an empty device name.
        val device = if (manufacturerNames.containsKey(manufacturer)) manufacturerNames.get(manufacturer) as String else ""

        var product: String? = null
        if (fileId != null) {
            val field = fileId.i(8)
            if (field != null) {
                val subField = field.J(65535)
                if (subField == null || subField.c(fileId)) {
                    val activeSubField = field.J(65535)
                    val value = field.o(activeSubField)
                    val type = if (activeSubField == null) field.n() else activeSubField.a
                    // Invalid values of the field's type are not reported as a product name.
                    if (value != null && !a0_2.h.get(type).equals(value)) {
                        product = value.toString()
                    }
                }
            }
        }
        log("Device: " + device)
        log("Product: " + product)
        val sport = session.m(5)
        log("Sport type: " + (if (sport != null) V0_2.getByValue(sport) else null))
        return RunModel(
            id ?: UUID.randomUUID().toString(),
            null,
            session.j(9)?.toDouble() ?: 0.0,
            session.j(7)?.toDouble() ?: 0.0,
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
        val decode = y_2()
        val collector = FitMessageCollector()
        val broadcaster = q0()
        broadcaster.e.add(collector)
        broadcaster.M.add(collector)
        broadcaster.K.add(collector)
        broadcaster.I.add(collector)
        broadcaster.H.add(collector)

        // The whole stream is buffered in memory, so the bytes can be decoded twice, once for
        // integrity and once for messages.
        val stream = ByteArrayOutputStream()
        val chunk = ByteArray(1024)
        while (true) {
            val read = inputStream.read(chunk)
            // A read of 0 bytes loops again, and only -1 ends the copy.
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
            var valid = true
            // Bytes are fed one at a time. When the decoder's buffer is used up it is refilled
            // from the copy. Success is recorded only at end of stream, and only if no byte gave
            // an unexpected state.
            while (true) {
                val position = decode.D
                val count = decode.C
                val bytes = decode.E
                if (position < count) {
                    // Decoder states are matched by their constant names.
                    when (decode.d(bytes[position]).name) {
                        "CONTINUE", "MESG", "MESG_DEF" -> {}
                        "END_OF_FILE" -> decode.c()
                        else -> valid = false
                    }
                    decode.D++
                    continue
                }
                decode.D = 0
                decode.C = integrityStream.read(bytes, 0, bytes.size)
                if (decode.C < 0) {
                    integrityOk = valid
                    break
                }
            }
        } catch (e: IOException) {
            // I/O failures surface as the decoder's exception type.
            throw b0_2(e)
        } catch (e: b0_2) {
            if (decode.w) {
                decode.c()
            }
            decode.C = 0
            decode.D = 0
        }
        if (!integrityOk) {
            throw RuntimeException("FIT file integrity failed.")
        }

        return try {
            // The second pass reads a fresh stream over the same bytes, and the registered
            // collector receives the messages.
            log("success: " + decode.f(ByteArrayInputStream(stream.toByteArray()), broadcaster, broadcaster))
            toRunModel(id, collector)
        } catch (e: b0_2) {
            if (decode.w) {
                log("Encountered invalid file size, retrying decoding...")
                decode.c()
                log("success: " + decode.f(inputStream, broadcaster, broadcaster))
                return toRunModel(id, collector)
            }
            // Any other decode failure yields null instead of a model.
            val err = System.err
            err.print("Exception decoding file: ")
            err.println(e.message)
            null
        }
    }

    override fun get(): Any {
        return when (mode) {
            2 -> E.g_2(Executors.newSingleThreadExecutor())
            else -> {
                // The scheduler gets an instance in mode 6, whose getTime returns wall-clock
                // milliseconds.
                val clock = FitFileImporter(6)
                val configs = HashMap<f7.c_2, o7.c_2>()
                val defaultFlags = Collections.emptySet<o7.e_2>()
                if (defaultFlags == null) {
                    throw NullPointerException("Null flags")
                }
                // 86400000 is 24 * 60 * 60 * 1000.
                configs[f7.c_2.DEFAULT] = o7.c_2(30000L, 86400000L, defaultFlags)
                val highestFlags = Collections.emptySet<o7.e_2>()
                if (highestFlags == null) {
                    throw NullPointerException("Null flags")
                }
                configs[f7.c_2.HIGHEST] = o7.c_2(1000L, 86400000L, highestFlags)
                if (Collections.emptySet<o7.e_2>() == null) {
                    throw NullPointerException("Null flags")
                }
                val idleFlags = Collections.unmodifiableSet(HashSet(Arrays.asList(o7.e_2.DEVICE_IDLE)))
                if (idleFlags == null) {
                    throw NullPointerException("Null flags")
                }
                configs[f7.c_2.VERY_LOW] = o7.c_2(86400000L, 86400000L, idleFlags)
                // Every priority value needs an entry, or construction fails.
                if (configs.keys.size < f7.c_2.values().size) {
                    throw IllegalStateException("Not all priorities have been configured")
                }
                HashMap<Any, Any>()
                o7.b_2(clock, configs)
            }
        }
    }

    /**
     * Wall-clock time, which can jump if the system clock is changed.
     */
    override fun getTime(): Long {
        return System.currentTimeMillis()
    }

    companion object {
        @JvmField
        var instance: FitFileImporter? = null

        @JvmStatic
        fun decodeHex(s: String): ByteString {
            // Odd-length input is rejected because each byte needs two digits.
            require(s.length % 2 == 0) { "Unexpected hex string: $s" }
            val byteCount = s.length / 2
            val result = ByteArray(byteCount)
            for (i in 0 until byteCount) {
                val index = i * 2
                // High digit fills the upper four bits: "1f" gives 1 * 16 + 15 = 31, and "ff"
                // gives 255, stored as byte -1.
                val high = decodeHexDigit(s[index]) shl 4
                result[i] = (decodeHexDigit(s[index + 1]) + high).toByte()
            }
            return ByteString(result)
        }

        @JvmStatic
        fun encodeUtf8(s: String): ByteString {
            val byteString = ByteString(s.toByteArray(Charsets.UTF_8))
            // The source string is kept with the bytes, so it need not be decoded back from them.
            byteString.utf8 = s
            return byteString
        }
    }
}
