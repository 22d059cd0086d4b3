package app.database

import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.sqlite.db.SupportSQLiteStatement
import com.belvotra.control.database.Database_Impl
import com.belvotra.control.database.Location
import com.belvotra.control.database.Point
import com.belvotra.control.database.Run

/**
 * Deletes one row by its id; kind 0 is Location, 1 is Point, and any other value is Run.
 */
class DeleteAdapter(impl: Database_Impl, private val kind: Int) : EntityDeletionOrUpdateAdapter<Any?>(impl) {
    public override fun createQuery(): String = when (kind) {
        0 -> "DELETE FROM `Location` WHERE `id` = ?"
        1 -> "DELETE FROM `Point` WHERE `id` = ?"
        else -> "DELETE FROM `Run` WHERE `id` = ?"
    }

    public override fun bind(statement: SupportSQLiteStatement, entity: Any?) {
        // kind must match the table in createQuery; an entity of another type throws
        // ClassCastException.
        val id = when (kind) {
            0 -> (entity as Location).id
            1 -> (entity as Point).id
            else -> (entity as Run).id
        }
        // Index 1 is the single ? placeholder, and the id is always bound as text.
        statement.bindString(1, id)
    }
}
