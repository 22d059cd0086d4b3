package app.database

import androidx.room.SharedSQLiteStatement
import com.belvotra.control.database.Database_Impl

/**
 * Deletes every row of one run: kind 0 from Location, any other kind from Point. The run id is
 * bound at index 1.
 */
class SharedStatement(impl: Database_Impl, private val kind: Int) : SharedSQLiteStatement(impl) {
    /**
     * SQLite's IS compares like =, except that a null bound run id also matches rows whose runId
     * is null.
     */
    public override fun createQuery(): String =
        if (kind == 0) "DELETE FROM location WHERE runId is ?" else "DELETE FROM point WHERE runId is ?"
}
