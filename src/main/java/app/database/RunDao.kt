package app.database

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.converters.Converters
import com.belvotra.control.database.Database_Impl
import com.belvotra.control.database.Run
import kotlinx.coroutines.flow.Flow

/**
 * The data access object of the Run table. Writes run through RunWriteTask and reads through
 * RunQueryTask, whose operation number picks the row mapping.
 */
class RunDao(@JvmField val database: Database_Impl) {
    @JvmField
    val converters = Converters()

    @JvmField
    val insertDao: Any = InsertAdapter(this, database, 2)

    @JvmField
    val updateDao: Any = UpdateAdapter(this, database, 2)

    @JvmField
    val accountType: Any = DeleteAdapter(database, 2)

    suspend fun insert(run: Run) {
        CoroutinesRoom.execute(database, true, RunWriteTask(this, run, 0))
    }

    suspend fun update(run: Run) {
        CoroutinesRoom.execute(database, true, RunWriteTask(this, run, 1))
    }

    suspend fun delete(run: Run) {
        CoroutinesRoom.execute(database, true, RunWriteTask(this, run, 2))
    }

    /**
     * The runs not marked deleted, newest first, each with its first location; with a tag, only
     * the runs whose tags contain it. A new list is sent whenever Run or Location changes.
     */
    @Suppress("UNCHECKED_CAST")
    fun observeSummaries(tag: String?): Flow<List<ExportGpxContinuation>> {
        val query = if (tag == null) {
            RoomSQLiteQuery.acquire(SUMMARIES + "ORDER BY Run.timestamp DESC", 0)
        } else {
            // This is a substring match on the comma-joined tags, so "trail" matches "trail,night"
            // and also "trailrun". SQLite's LIKE ignores ASCII case.
            RoomSQLiteQuery.acquire(SUMMARIES + "AND Run.tags LIKE '%' || ? || '%' ORDER BY Run.timestamp DESC", 1)
                .apply { bindString(1, tag) }
        }
        val task = RunQueryTask(this, query, if (tag == null) 0 else 5)
        // The flow queries again when either table changes, so a location write also re-sends the
        // list.
        return CoroutinesRoom.createFlow(database, false, arrayOf("Run", "Location"), task) as Flow<List<ExportGpxContinuation>>
    }

    /** Null when no run has this id. */
    suspend fun isDeleted(id: String): Boolean? =
        read(RoomSQLiteQuery.acquire("SELECT deleted FROM Run WHERE id = ?", 1).apply { bindString(1, id) }, 1) as Boolean?

    suspend fun getRunById(id: String): Run? =
        read(RoomSQLiteQuery.acquire("SELECT * FROM Run WHERE id = ?", 1).apply { bindString(1, id) }, 2) as Run?

    suspend fun getTotalRunCount(): Int =
        read(RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM Run WHERE deleted = 0", 0), 3) as Int? ?: 0

    /** The runs not marked deleted, newest first. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getRuns(): List<Run> =
        read(RoomSQLiteQuery.acquire("SELECT * FROM Run WHERE deleted = 0 ORDER BY timestamp DESC", 0), 4) as List<Run>

    /** The runs marked deleted and not yet removed. */
    @Suppress("UNCHECKED_CAST")
    suspend fun getDeletedRuns(): List<Run> =
        read(RoomSQLiteQuery.acquire("SELECT * FROM Run WHERE deleted = 1", 0), 4) as List<Run>

    /**
     * Every read runs outside a transaction with its own CancellationSignal. The operation number
     * picks the RunQueryTask mapping.
     */
    private suspend fun read(query: RoomSQLiteQuery, operation: Int): Any? =
        CoroutinesRoom.execute(database, false, CancellationSignal(), RunQueryTask(this, query, operation))

    companion object {
        // The trailing space lets ORDER BY or AND be appended directly. The LEFT JOIN keeps runs
        // that have no locations, with null lat and lng. The subquery picks each run's earliest
        // location by timestamp.
        private const val SUMMARIES = "SELECT Run.id, Run.courseDistance, Run.distance, Run.duration, Run.link, " +
            "Run.name, Run.notes, Run.timestamp, Run.tags, Run.updated, Run.deleted, Location.lat, Location.lng " +
            "FROM Run LEFT JOIN Location ON Location.id = (SELECT id FROM Location WHERE runId = Run.id " +
            "ORDER BY timestamp LIMIT 1) WHERE Run.deleted = 0 "
    }
}
