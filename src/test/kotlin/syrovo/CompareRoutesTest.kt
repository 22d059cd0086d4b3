package syrovo

import android.graphics.PointF
import androidx.compose.ui.graphics.Color
import app.database.Route
import app.database.RunSyncer
import app.database.RoutePoint
import app.map2.storeTenPointRun
import app.routes.alignRoutePoints
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CompareRoutesTest {
    private fun point(index: Int, lat: Double, lng: Double, x: Float = 0f, y: Float = 0f) = RoutePoint(
        index, index * 60, index * 100.0, null, "", "", "", "", "", null, PointF(x, y), LatLng(lat, lng), Color.Blue, null, null
    )

    @Test
    fun anotherRouteIsPlacedOnTheMainRoutesMapByItsCoordinates() {
        // The main route's map: x grows with longitude, y falls with latitude (north up).
        val main = Route("main", Color.Blue, "Sprint", listOf(
            point(0, 60.000, 10.000, 0.1f, 0.9f), point(1, 60.004, 10.000, 0.1f, 0.5f),
            point(2, 60.004, 10.008, 0.9f, 0.5f), point(3, 60.000, 10.008, 0.9f, 0.9f),
        ))
        // These points carry x = y = 0, so the asserted positions can only come from the
        // alignment.
        val other = listOf(point(0, 60.002, 10.004), point(1, 60.001, 10.002))

        // Longitude 10.000 to 10.008 maps x 0.1 to 0.9, so 10.004 gives 0.5 and 10.002 gives 0.3.
        // Latitude 60.000 to 60.004 maps y 0.9 to 0.5, so 60.002 gives 0.7 and 60.001 gives 0.8.
        val aligned = alignRoutePoints(main, other).map { it.relativePoint }
        assertEquals(0.5f, aligned[0].x, 1e-4f)
        assertEquals(0.7f, aligned[0].y, 1e-4f)
        assertEquals(0.3f, aligned[1].x, 1e-4f)
        assertEquals(0.8f, aligned[1].y, 1e-4f)
    }

    @Test
    fun aStoredRunsRouteHasThePaceOfEachStretch() = runBlocking {
        val syncer = GlobalContext.get().get<RunSyncer>()
        syncer.storeTenPointRun()
        // 100 m in each 100 s.
        assertEquals(List(9) { "16:40" }, syncer.getShareSegments("r1").single().points.drop(1).map { it.formattedPace.trim() })
    }

    @Test
    fun withoutThreeMainPointsNothingIsMoved() {
        val main = Route("main", Color.Blue, "Sprint", listOf(point(0, 60.0, 10.0, 0.1f, 0.9f)))
        val other = listOf(point(0, 60.002, 10.004, 0.3f, 0.3f))
        // With a single main point the other route comes back equal, its positions unchanged.
        assertEquals(other, alignRoutePoints(main, other))
    }
}
