package app.util

import android.app.Application
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GpxImportTest {
    private fun gpx(vararg points: String) = """<?xml version="1.0" encoding="UTF-8"?>
        <gpx version="1.1" creator="test" xmlns="http://www.topografix.com/GPX/1/1"
             xmlns:gpxtpx="http://www.garmin.com/xmlschemas/TrackPointExtension/v1">
          ${points.joinToString("\n")}
        </gpx>""".byteInputStream()

    @Test
    fun gpxFileReadsIntoRunWithTrackWaypointDistanceAndTimes() {
        val run = parseGpx(gpx(
            """<wpt lat="60.0005" lon="10.0"><time>2024-05-01T10:00:30Z</time><name>1</name></wpt>""",
            """<trk><trkseg>""",
            """<trkpt lat="60.0" lon="10.0"><ele>100.5</ele><time>2024-05-01T10:00:00Z</time><hdop>4.0</hdop></trkpt>""",
            """<trkpt lat="60.001" lon="10.0"><ele>101</ele><time>2024-05-01T10:01:00Z</time>
                 <extensions><gpxtpx:TrackPointExtension><gpxtpx:hr>151</gpxtpx:hr></gpxtpx:TrackPointExtension></extensions></trkpt>""",
            """<trkpt lat="60.002" lon="10.0"><time>2024-05-01T10:02:00Z</time></trkpt>""",
            """</trkseg></trk>""",
        ))!!

        // Points are put in time order; the waypoint is marked as a control.
        val locations = run.locations!!
        assertEquals(listOf(60.0, 60.0005, 60.001, 60.002), locations.map { it.latitude })
        assertEquals(listOf(false, true, false, false), locations.map { it.isControlPoint })
        // Points without ele, the waypoint included, give null altitude rather than zero.
        assertEquals(listOf(100.5, null, 101.0, null), locations.map { it.altitude })
        assertEquals(151, locations[2].heartRate)
        assertEquals(4.0, locations[0].hAccuracy!!, 0.0)
        // 0.002 degrees of latitude are about 222 m.
        assertEquals(222.0, run.distance, 1.0)
        // The last point's cumulated distance equals the run's distance.
        assertEquals(run.distance, locations.last().cumulatedDistance, 0.0)
        assertEquals("2024-05-01T10:00:00Z", run.timestamp)
        // Duration runs from the earliest to the latest time: 120 s.
        assertEquals(120.0, run.duration, 0.0)
    }

    @Test
    fun gpxWithoutTimesGivesNoRun() {
        // Without any times the parser returns null, not a run with zero duration.
        assertNull(parseGpx(gpx("""<trk><trkseg><trkpt lat="60.0" lon="10.0"/><trkpt lat="60.1" lon="10.0"/></trkseg></trk>""")))
    }
}
