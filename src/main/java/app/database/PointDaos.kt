package app.database

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.converters.Converters
import com.belvotra.control.database.Database_Impl
import com.belvotra.control.database.Point

/**
 * The data access object of the Point table (moved here from MapImageRenderer, which held it
 * merged with its drawing roles). Writes run through PointWriteTask, reads and deletes by run
 * through DatabaseQueryCallable.
 */
class PointDaos(@JvmField val database: Database_Impl) {
    @JvmField
    val converters = Converters()

    @JvmField
    val insertDao: Any = InsertAdapter(this, database, 1)

    @JvmField
    val accountType: Any = DeleteAdapter(database, 1)

    @JvmField
    val updateDao: Any = UpdateAdapter(this, database, 1)

    @JvmField
    val pool: Any = SharedStatement(database, 1)

    suspend fun insert(point: Point) {
        // The true flag runs the write inside a Room transaction; delete and deletePoints do the
        // same.
        CoroutinesRoom.execute(database, true, PointWriteTask(this, point, 0))
    }

    suspend fun update(point: Point) {
        CoroutinesRoom.execute(database, true, PointWriteTask(this, point, 1))
    }

    suspend fun delete(point: Point) {
        CoroutinesRoom.execute(database, true, PointWriteTask(this, point, 2))
    }

    suspend fun deletePoints(runId: String?) {
        CoroutinesRoom.execute(database, true, DatabaseQueryCallable(this, 2, runId))
    }

    suspend fun findPointsByRunId(runId: String?): Any? {
        // "is ?" rather than "= ?" lets a null runId match rows whose runId is NULL.
        val statement = RoomSQLiteQuery.acquire("SELECT * FROM point where runId is ?", 1)
        // bindString does not accept null, so a null runId is bound with bindNull.
        if (runId == null) {
            statement.bindNull(1)
        } else {
            statement.bindString(1, runId)
        }
        val signal = CancellationSignal()
        val callable = DatabaseQueryCallable(this, 3, statement)
        // The false flag keeps the read outside a transaction. The signal lets Room cancel the
        // query when the calling coroutine is cancelled.
        return CoroutinesRoom.execute(database, false, signal, callable)
    }
}
