package app.calibration

import android.app.Application
import android.graphics.PointF
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CalibrationTest {
    @Test
    fun draggingAPointTurnsAndStretchesTheTrackAroundThePinnedPoint() {
        val track = Track(emptyList(), emptyList(), emptyList(), emptyList(), 2, mutableListOf(0), emptyList(),
            floatArrayOf(), floatArrayOf(), null, null)
        track.splitSegments(listOf(PointF(0f, 0f), PointF(10f, 0f), PointF(20f, 0f)))

        // The end (20,0) is dragged to (0,20): a quarter turn around the pinned start.
        track.moveTrack(-20f, 20f, PointF(20f, 0f))

        val moved = track.allSegments()
        assertEquals(listOf(0f, 0f, 0f), moved.map { Math.round(it.x).toFloat() })
        assertEquals(listOf(0f, 10f, 20f), moved.map { Math.round(it.y).toFloat() })
    }
}
