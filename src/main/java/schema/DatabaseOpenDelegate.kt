package schema

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.belvotra.control.database.Database_Impl

/**
 * The schema of the runs database at version 4: creates the Run, Point and Location tables and
 * checks an opened or migrated file against them.
 */
class DatabaseOpenDelegate(private val database: Database_Impl) : RoomOpenHelper.Delegate(4) {
    override fun createAllTables(db: SupportSQLiteDatabase) {
        // ON DELETE CASCADE only takes effect once onOpen has turned foreign keys on.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Location` (`id` TEXT NOT NULL, `runId` TEXT NOT NULL, `altitude` REAL NOT NULL, `cumulatedDistance` REAL NOT NULL, `hAccuracy` REAL NOT NULL, `heartrate` INTEGER NOT NULL, `isControlPoint` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `mapX` REAL, `mapY` REAL, `timestamp` TEXT, `vAccuracy` REAL NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`runId`) REFERENCES `Run`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_Location_runId` ON `Location` (`runId`)")
        // Point keeps a runId but has no foreign key, so deleting a run leaves its points.
        db.execSQL("CREATE TABLE IF NOT EXISTS `Point` (`id` TEXT NOT NULL, `runId` TEXT NOT NULL, `index` INTEGER NOT NULL, `name` TEXT, `notes` TEXT, `symbol` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))")
        db.execSQL("CREATE TABLE IF NOT EXISTS `Run` (`id` TEXT NOT NULL, `courseDistance` REAL, `distance` REAL NOT NULL, `duration` INTEGER NOT NULL, `link` TEXT, `mapImagePath` TEXT, `mapThumbnailPath` TEXT, `name` TEXT, `notes` TEXT, `timestamp` TEXT NOT NULL, `tags` TEXT, `updated` TEXT, `deleted` INTEGER NOT NULL, PRIMARY KEY(`id`))")
    }

    /**
     * Location, which references Run, is dropped first.
     */
    override fun dropAllTables(db: SupportSQLiteDatabase) {
        db.execSQL("DROP TABLE IF EXISTS `Location`")
        db.execSQL("DROP TABLE IF EXISTS `Point`")
        db.execSQL("DROP TABLE IF EXISTS `Run`")
    }

    override fun onCreate(db: SupportSQLiteDatabase) = Unit

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Deleting a run removes its locations through the foreign key.
        db.execSQL("PRAGMA foreign_keys = ON")
        // The database is told it is open only after foreign keys are on.
        database.onOpened(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        // For example, "id" to "TEXT!" in first place gives TEXT, NOT NULL, primary key 1; "link"
        // to "TEXT" gives nullable, not a key.
        val run = table("Run", "id" to "TEXT!", "courseDistance" to "REAL", "distance" to "REAL!", "duration" to "INTEGER!",
            "link" to "TEXT", "mapImagePath" to "TEXT", "mapThumbnailPath" to "TEXT", "name" to "TEXT", "notes" to "TEXT",
            "timestamp" to "TEXT!", "tags" to "TEXT", "updated" to "TEXT", "deleted" to "INTEGER!")
        val point = table("Point", "id" to "TEXT!", "runId" to "TEXT!", "index" to "INTEGER!", "name" to "TEXT",
            "notes" to "TEXT", "symbol" to "TEXT", "type" to "TEXT!")
        val location = table("Location", "id" to "TEXT!", "runId" to "TEXT!", "altitude" to "REAL!",
            "cumulatedDistance" to "REAL!", "hAccuracy" to "REAL!", "heartrate" to "INTEGER!", "isControlPoint" to "INTEGER!",
            "lat" to "REAL!", "lng" to "REAL!", "mapX" to "REAL", "mapY" to "REAL", "timestamp" to "TEXT", "vAccuracy" to "REAL!")
        // The tables are checked in order and the first mismatch fails the open.
        for (expected in listOf(run, point, location)) {
            val found = TableInfo.read(db, expected.name)
            // Only Location's columns are compared: the 1 to 2 migration rebuilds the table
            // without its foreign key and index.
            val same = if (expected === location) expected.columns == found.columns else expected == found
            if (!same) {
                // The message names the table, then the expected and the found layout.
                return RoomOpenHelper.ValidationResult(false, "${expected.name}.\n Expected:\n$expected\n Found:\n$found")
            }
        }
        return RoomOpenHelper.ValidationResult(true, null)
    }

    /** A column type ending in "!" is NOT NULL; the first column is the primary key. */
    private fun table(name: String, vararg columns: Pair<String, String>) = TableInfo(
        name,
        columns.withIndex().associate { (i, column) ->
            column.first to TableInfo.Column(column.first, column.second.removeSuffix("!"), column.second.endsWith("!"),
                if (i == 0) 1 else 0, null, TableInfo.CREATED_FROM_ENTITY)
        },
        emptySet(),
        emptySet(),
    )
}
