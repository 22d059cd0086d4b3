/*
 * Binds Location, Point and Run entities into Room update statements, with one adapter class
 * serving all three tables and kind picking the branch. Each statement sets every column from the
 * entity and matches the row by id. Because of that, the entity's id is bound twice: once as the
 * first SET value and again as the final WHERE parameter. Column bindings and value conversions
 * match those used for inserts: timestamps and point types become strings through the DAO's
 * converters, and booleans become 1 or 0.
 */
package app.database

import W3.G
import W3.o
import W3.s
import W3.u
import androidx.room.EntityDeletionOrUpdateAdapter
import app.converters.Converters
import com.belvotra.control.database.Database_Impl
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.Run

/**
 * As with inserts, kind 0 expects a LocationDao owner whose cache is a Converters, kind 1 a
 * PointDaos owner, and any other kind a RunDao owner. Each owner is cast inside bind.
 */
internal class UpdateAdapter(
    private val owner: Any,
    impl: Database_Impl,
    private val kind: Int,
) : EntityDeletionOrUpdateAdapter<Any?>(impl) {
    /**
     * UPDATE OR REPLACE lets SQLite settle a unique-key clash caused by the new values by deleting
     * the conflicting row rather than aborting. Each statement has one more placeholder than it
     * has columns: 14 for Location and Run, and 8 for Point. The extra one is the WHERE id.
     */
    public override fun createQuery(): String = when (kind) {
        0 -> "UPDATE OR REPLACE `Location` SET `id` = ?,`runId` = ?,`altitude` = ?,`cumulatedDistance`" +
            " = ?,`hAccuracy` = ?,`heartrate` = ?,`isControlPoint` = ?,`lat` = ?,`lng` = ?,`mapX` " +
            "= ?,`mapY` = ?,`timestamp` = ?,`vAccuracy` = ? WHERE `id` = ?"
        1 -> "UPDATE OR REPLACE `Point` SET `id` = ?,`runId` = ?,`index` = ?,`name` = ?,`notes` =" +
            " ?,`symbol` = ?,`type` = ? WHERE `id` = ?"
        else -> "UPDATE OR REPLACE `Run` SET `id` = ?,`courseDistance` = ?,`distance` = ?,`duration`" +
            " = ?,`link` = ?,`mapImagePath` = ?,`mapThumbnailPath` = ?,`name` = ?,`notes` = ?," +
            "`timestamp` = ?,`tags` = ?,`updated` = ?,`deleted` = ? WHERE `id` = ?"
    }

    /**
     * Indexes are 1-based and follow the SET order in createQuery, with the WHERE id last. Adding
     * a column shifts that final index, so the new SET binding and the trailing id index must move
     * together.
     */
    public override fun bind(statement: W3.k, value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws on a null value, or on an entity that does not match kind,
                // before any parameter is bound.
                val _tmpValue = value as Location
                if (_tmpValue.id == null) {
                    statement.u(1)
                } else {
                    statement.o(1, _tmpValue.id)
                }
                if (_tmpValue.runId == null) {
                    statement.u(2)
                } else {
                    statement.o(2, _tmpValue.runId)
                }
                // s takes the value before the index, unlike G and o, which take the index first.
                statement.s(_tmpValue.altitude, 3)
                statement.s(_tmpValue.cumulatedDistance, 4)
                statement.s(_tmpValue.hAccuracy, 5)
                statement.G(6, _tmpValue.heartrate.toLong())
                // Booleans are written as 1 or 0, so a control point binds G(7, 1).
                val _tmp: Int = if (_tmpValue.isControlPoint) 1 else 0
                statement.G(7, _tmp.toLong())
                statement.s(_tmpValue.lat, 8)
                statement.s(_tmpValue.lng, 9)
                if (_tmpValue.mapX == null) {
                    statement.u(10)
                } else {
                    statement.s(_tmpValue.mapX.toDouble(), 10)
                }
                if (_tmpValue.mapY == null) {
                    statement.u(11)
                } else {
                    statement.s(_tmpValue.mapY.toDouble(), 11)
                }
                // A null string from zonedDateTimeToString is treated like a null field and bound
                // through u.
                val _tmp_1: String? = ((owner as LocationDao).cache as Converters).zonedDateTimeToString(_tmpValue.timestamp)
                if (_tmp_1 == null) {
                    statement.u(12)
                } else {
                    statement.o(12, _tmp_1)
                }
                statement.s(_tmpValue.vAccuracy, 13)
                // The id is bound again at 14 for WHERE `id` = ?, so the row updated is the one
                // whose key equals the entity's id.
                if (_tmpValue.id == null) {
                    statement.u(14)
                } else {
                    statement.o(14, _tmpValue.id)
                }
            }
            1 -> {
                val _tmpValue_1 = value as Point
                if (_tmpValue_1.id == null) {
                    statement.u(1)
                } else {
                    statement.o(1, _tmpValue_1.id)
                }
                if (_tmpValue_1.runId == null) {
                    statement.u(2)
                } else {
                    statement.o(2, _tmpValue_1.runId)
                }
                statement.G(3, _tmpValue_1.index.toLong())
                if (_tmpValue_1.name == null) {
                    statement.u(4)
                } else {
                    statement.o(4, _tmpValue_1.name)
                }
                if (_tmpValue_1.notes == null) {
                    statement.u(5)
                } else {
                    statement.o(5, _tmpValue_1.notes)
                }
                if (_tmpValue_1.symbol == null) {
                    statement.u(6)
                } else {
                    statement.o(6, _tmpValue_1.symbol)
                }
                // pointTypeToString on the PointDaos converters supplies the type text for index
                // 7.
                val _tmp_2: String? = (owner as PointDaos).converters.pointTypeToString(_tmpValue_1.type)
                if (_tmp_2 == null) {
                    statement.u(7)
                } else {
                    statement.o(7, _tmp_2)
                }
                // Point has seven SET columns, so its WHERE id lands at index 8.
                if (_tmpValue_1.id == null) {
                    statement.u(8)
                } else {
                    statement.o(8, _tmpValue_1.id)
                }
            }
            else -> {
                val _tmpValue_2 = value as Run
                if (_tmpValue_2.id == null) {
                    statement.u(1)
                } else {
                    statement.o(1, _tmpValue_2.id)
                }
                // courseDistance is the only nullable numeric field of Run, and the only one that
                // branches.
                if (_tmpValue_2.courseDistance == null) {
                    statement.u(2)
                } else {
                    statement.s(_tmpValue_2.courseDistance, 2)
                }
                statement.s(_tmpValue_2.distance, 3)
                statement.G(4, _tmpValue_2.duration.toLong())
                if (_tmpValue_2.link == null) {
                    statement.u(5)
                } else {
                    statement.o(5, _tmpValue_2.link)
                }
                if (_tmpValue_2.mapImagePath == null) {
                    statement.u(6)
                } else {
                    statement.o(6, _tmpValue_2.mapImagePath)
                }
                if (_tmpValue_2.mapThumbnailPath == null) {
                    statement.u(7)
                } else {
                    statement.o(7, _tmpValue_2.mapThumbnailPath)
                }
                if (_tmpValue_2.name == null) {
                    statement.u(8)
                } else {
                    statement.o(8, _tmpValue_2.name)
                }
                if (_tmpValue_2.notes == null) {
                    statement.u(9)
                } else {
                    statement.o(9, _tmpValue_2.notes)
                }
                val _tmp_3: String? = (owner as RunDao).converters.zonedDateTimeToString(_tmpValue_2.timestamp)
                if (_tmp_3 == null) {
                    statement.u(10)
                } else {
                    statement.o(10, _tmp_3)
                }
                if (_tmpValue_2.tags == null) {
                    statement.u(11)
                } else {
                    statement.o(11, _tmpValue_2.tags)
                }
                // updated uses the same converter as timestamp, so both are stored in the same
                // string form.
                val _tmp_4: String? = (owner as RunDao).converters.zonedDateTimeToString(_tmpValue_2.updated)
                if (_tmp_4 == null) {
                    statement.u(12)
                } else {
                    statement.o(12, _tmp_4)
                }
                val _tmp_5: Int = if (_tmpValue_2.deleted) 1 else 0
                statement.G(13, _tmp_5.toLong())
                // Run's WHERE id sits at 14, right after deleted at 13.
                if (_tmpValue_2.id == null) {
                    statement.u(14)
                } else {
                    statement.o(14, _tmpValue_2.id)
                }
            }
        }
    }
}
