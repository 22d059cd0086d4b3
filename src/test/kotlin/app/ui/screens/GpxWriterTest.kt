package app.ui.screens

import android.app.Application
import app.util.parseGpx
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import com.belvotra.control.database.Run
import java.time.ZonedDateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GpxWriterTest {
    @Test
    fun exportedGpxReadsBackAsTheSameTrack() {
        val start = ZonedDateTime.parse("2024-05-01T10:00:00Z")
        val run = Run("r1", null, 222.0, 120, null, null, null, "Sprint", null, start, null, null, false)
        val locations = (0..2).map {
            // Heart rate is set on the middle point only. The longitude has nine decimals so the
            // rounding check below has something to round.
            Location("l$it", "r1", 100.0 + it, it * 111.0, 4.0, if (it == 1) 151 else 0, false, 60.0 + it * 0.001,
                10.123456789, null, null, start.plusSeconds(it * 60L), 3.0)
        }
        // Only the CONTROL point becomes a waypoint; the END point at index 2 adds none.
        val points = listOf(Point("p1", "r1", 1, "31", null, null, PointType.CONTROL), Point("p2", "r1", 2, null, null, null, PointType.END))

        val back = parseGpx(GpxWriter(run, points, locations).toGpx().byteInputStream())!!

        // The control comes back as a waypoint at its location and time, before that track point.
        val track = back.locations!!
        assertEquals(listOf(false, true, false, false), track.map { it.isControlPoint })
        val trackPoints = track.filter { !it.isControlPoint }
        // The longitude comes back rounded to eight decimals.
        assertEquals(locations.map { it.lat to 10.12345679 }, trackPoints.map { it.latitude to it.longitude })
        assertEquals(locations.map { it.altitude }, trackPoints.map { it.altitude })
        assertEquals(listOf(0, 151, 0), trackPoints.map { it.heartRate })
        assertEquals(listOf("2024-05-01T10:00:00Z", "2024-05-01T10:01:00Z", "2024-05-01T10:02:00Z"), trackPoints.map { it.timestamp })
        // The waypoint takes the time of the location it marks.
        assertEquals(track[1].timestamp, track[2].timestamp)
        assertEquals(120.0, back.duration, 0.0)
        // Distance is recomputed from coordinates: 0.002 degrees of latitude are about 222 m,
        // hence the 1 m tolerance.
        assertEquals(222.0, back.distance, 1.0)
    }
}
