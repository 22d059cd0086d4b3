package app.database

import android.app.Application
import androidx.room.Room
import com.belvotra.control.database.Database
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import com.belvotra.control.database.Run
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RunDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java).build()
    private val start = ZonedDateTime.parse("2024-05-01T08:00:00Z")

    /**
     * The asserts build runs afresh and compare by equality, so the same arguments must give an
     * equal run.
     */
    private fun run(id: String, tags: String? = null, deleted: Boolean = false) =
        Run(id, 1000.0, 1200.0, 600, null, null, null, "Sprint $id", null, start, tags, null, deleted)

    /**
     * Index 1 is the control point; locations are 10 s apart, and lat rises 0.001 each while lng
     * stays 10.0.
     */
    private fun location(runId: String, i: Int) = Location(
        "$runId-$i", runId, 100.0 + i, i * 100.0, 5.0, 150, i == 1, 60.0 + i * 0.001, 10.0, 0.5f, null,
        start.plusSeconds(i * 10L), 3.0
    )

    @After
    fun close() = db.close()

    @Test
    fun runWithPointsAndLocationsIsSavedReadBackAndDeletedWithItsLocations() = runBlocking {
        val runs = db.getFileDao()
        val locations = db.getRouteDao()
        val points = db.getPointDao()
        val point = Point("p1", "r1", 1, "31", null, "31", PointType.CONTROL)
        runs.insert(run("r1"))
        (0..2).forEach { locations.insert(location("r1", it)) }
        points.insert(point)

        assertEquals(run("r1"), runs.getRunById("r1"))
        assertEquals((0..2).map { location("r1", it) }, locations.loadLocations("r1"))
        assertEquals(listOf(point), points.findPointsByRunId("r1"))

        runs.delete(run("r1"))
        points.deletePoints("r1")
        assertNull(runs.getRunById("r1"))
        assertEquals(emptyList<Location>(), locations.loadLocations("r1"))
        assertEquals(emptyList<Point>(), points.findPointsByRunId("r1"))
    }

    @Test
    fun summariesLeaveOutDeletedRunsFilterByTagAndCarryTheFirstLocation() = runBlocking {
        val runs = db.getFileDao()
        runs.insert(run("r1", tags = "club,night"))
        runs.insert(run("r2", tags = "club"))
        runs.insert(run("r3", deleted = true))
        (2 downTo 0).forEach { db.getRouteDao().insert(location("r1", it)) }

        val all = runs.observeSummaries(null).first()
        assertEquals(setOf("r1", "r2"), all.map { it.id }.toSet())
        val r1 = all.single { it.id == "r1" }
        assertEquals(60.0, r1.lat, 0.0)
        // "night" matches r1's "club,night" but not r2's "club".
        assertEquals(listOf("r1"), runs.observeSummaries("night").first().map { it.id })
        // r3 is marked deleted, so only r1 and r2 count.
        assertEquals(2, runs.getTotalRunCount())
        assertEquals(true, runs.isDeleted("r3"))
    }
}
