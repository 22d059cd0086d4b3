package app.database

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.RoomSQLiteQuery
import app.converters.Converters
import com.belvotra.control.database.Database_Impl
import com.belvotra.control.database.Location

/**
 * The data access object of the Location table. The five fields are untyped: owner holds the
 * database, offsets the insert adapter, cache the converters, store the update adapter and scratch
 * the statement that deletes a run's locations. Its library roles are in LocationDaoLibraryRoles.
 */
class LocationDao() {
    @JvmField
    var owner: Any? = null

    @JvmField
    var offsets: Any? = null

    @JvmField
    var cache: Any? = null

    @JvmField
    var store: Any? = null

    @JvmField
    var scratch: Any? = null

    constructor(impl: Database_Impl) : this() {
        cache = Converters()
        owner = impl
        offsets = InsertAdapter(this, impl, 0)
        DeleteAdapter(impl, 0)
        store = UpdateAdapter(this, impl, 0)
        scratch = SharedStatement(impl, 0)
    }

    suspend fun loadLocations(runId: String?): Any? {
        // "is" rather than "=" lets a null runId match rows whose runId is NULL; parameter 1 is
        // bound either as null or as the string.
        val query = RoomSQLiteQuery.acquire("SELECT * FROM location where runId is ?", 1)

        if (runId == null) query.bindNull(1) else query.bindString(1, runId)
        return CoroutinesRoom.execute(
            owner as Database_Impl,
            false,
            CancellationSignal(),
            DatabaseQueryCallable(this, 1, query)
        )
    }

    suspend fun insert(location: Location) {
        CoroutinesRoom.execute(owner as Database_Impl, true, InsertLocationCallable(this, location, 0))
    }

    suspend fun update(location: Location) {
        CoroutinesRoom.execute(owner as Database_Impl, true, InsertLocationCallable(this, location, 1))
    }

    suspend fun deleteLocations(runId: String?) {
        CoroutinesRoom.execute(owner as Database_Impl, true, DatabaseQueryCallable(this, 0, runId))
    }
}
