package io.buffer

import android.app.Application
import com.garmin.fit.BufferEncoder
import com.garmin.fit.DateTime
import com.garmin.fit.File
import com.garmin.fit.FileIdMesg
import com.garmin.fit.LapMesg
import com.garmin.fit.Manufacturer
import com.garmin.fit.RecordMesg
import com.garmin.fit.SessionMesg
import com.garmin.fit.Sport
import java.io.ByteArrayInputStream
import java.time.Instant
import java.time.ZonedDateTime
import java.util.Date
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FitFileImporterTest {
    companion object {
        private val start = Instant.parse("2024-05-01T10:00:00Z")

        private fun time(seconds: Long) = DateTime(Date.from(start.plusSeconds(seconds)))

        /**
         * FIT stores angles as semicircles, 2^31 per 180 degrees. For example, 60.0 degrees gives
         * 715827882 once toInt drops the fraction.
         */
        private fun semicircles(degrees: Double) = (degrees * 2147483648.0 / 180.0).toInt()

        /** Three records a minute apart, laps started at 0 and 90 s (a control punched at 90 s). */
        fun fitFile(): ByteArray {
            val encoder = BufferEncoder()
            encoder.write(FileIdMesg().apply { type = File.ACTIVITY; manufacturer = Manufacturer.GARMIN; timeCreated = time(0) })
            (0..2).forEach { i ->
                encoder.write(RecordMesg().apply {
                    timestamp = time(i * 60L); positionLat = semicircles(60.0 + i * 0.001); positionLong = semicircles(10.0)
                    distance = i * 100f; heartRate = 150.toShort(); altitude = 100f
                })
            }
            // Laps start at 0 s and 90 s. The one at 90 s falls between the records at 60 s and
            // 120 s.
            listOf(0L, 90L).forEach { encoder.write(LapMesg().apply { startTime = time(it); timestamp = time(it) }) }
            encoder.write(SessionMesg().apply {
                timestamp = time(120); startTime = time(0); totalDistance = 200f; totalElapsedTime = 120f; sport = Sport.RUNNING
            })
            // close() gives the whole encoded file as bytes.
            return encoder.close()
        }
    }

    @Test
    fun fitFileReadsIntoRunWithTrackControlDistanceAndTimes() {
        val run = FitFileImporter(11).parseFitFile("fit-1", ByteArrayInputStream(fitFile()))!!

        assertEquals("fit-1", run.recordId)
        assertEquals(start, ZonedDateTime.parse(run.timestamp).toInstant())
        assertEquals(200.0, run.distance, 0.0)
        assertEquals(120.0, run.duration, 0.0)
        val locations = run.locations!!
        // Three records plus one control from the lap at 90 s. The lap at 0 s adds no control.
        assertEquals(listOf(false, false, true, false), locations.map { it.isControlPoint })
        // The control punched at 90 s takes the position of the location before it.
        assertEquals("2024-05-01T10:01:30Z", locations[2].timestamp)
        assertEquals(locations[1].latitude, locations[2].latitude, 0.0)
        // Third record: 60 + 2 × 0.001 = 60.002 degrees, rounded through semicircles, hence the
        // small tolerance.
        assertEquals(60.002, locations[3].latitude, 1e-6)
        assertEquals(150, locations[0].heartRate)
    }

    @Test
    fun damagedFitFileFailsItsIntegrityCheckAndCutOneGivesNoRun() {
        // Changing one byte makes the stored CRC no longer match the data.
        val damaged = fitFile().also { it[40] = (it[40] + 1).toByte() }
        // A failed integrity check throws rather than returning null, unlike the cut file below.
        val e = assertThrows(RuntimeException::class.java) { FitFileImporter(11).parseFitFile(null, ByteArrayInputStream(damaged)) }
        assertEquals("FIT file integrity failed.", e.message)
        // A cut file passes the integrity check (its CRC is not reached) and fails in decoding.
        assertNull(FitFileImporter(11).parseFitFile(null, ByteArrayInputStream(fitFile().let { it.copyOf(it.size - 10) })))
    }
}
