package app.map2

import app.database.RunSyncer
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.PointType
import com.belvotra.control.database.Run
import java.time.ZonedDateTime

/** A run of ten locations 100 m and 100 s apart (northwards, and [eastStep] degrees east each): START at 0, a control at 6, END at 9. */
suspend fun RunSyncer.storeTenPointRun(id: String = "r1", eastStep: Double = 0.0): Run {
    val start = ZonedDateTime.parse("2024-05-01T10:00:00Z")
    // 900 m and 900 s: nine gaps of 100 m and 100 s between the ten locations.
    val run = Run(id, null, 900.0, 900, null, null, null, "Sprint", null, start, null, null, false)
    insertRun(run)
    repeat(10) { i ->
        insertLocation(Location("$id-l$i", id, 100.0 + i, i * 100.0, 5.0, 120 + i, i == 6, 60.0 + i * 0.001, 10.0 + i * eastStep, null, null, start.plusSeconds(i * 100L), 5.0))
    }
    // The point index is the position of a location in the run: 0, 6 and 9.
    insertPoint(Point("$id-p0", id, 0, null, null, null, PointType.START))
    insertPoint(Point("$id-p1", id, 6, "C1", null, null, PointType.CONTROL))
    insertPoint(Point("$id-p2", id, 9, null, null, null, PointType.END))
    return run
}
