package app.database

import android.app.Application
import androidx.room.Room
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import com.belvotra.control.database.Database
import com.belvotra.control.database.Location
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RunDatabaseMigrationTest {
    /**
     * A plain SQLite database at [version], filled by [create] only when new. A null name keeps it
     * in memory, and onUpgrade does nothing, so the schema stays exactly as written.
     */
    private fun open(version: Int, vararg create: String, name: String? = null): SupportSQLiteDatabase =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(name)
                .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    override fun onCreate(db: SupportSQLiteDatabase) = create.forEach { db.execSQL(it) }
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        ).writableDatabase

    /**
     * Column 1 of table_info is the column name; rows come in declaration order, so added columns
     * follow the old ones.
     */
    private fun columns(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("PRAGMA table_info(`$table`)").use { c -> List(c.count) { c.moveToNext(); c.getString(1) } }

    @Test
    fun version3To4AddsUpdatedAndDeletedToRuns() {
        val db = open(3, "CREATE TABLE `Run` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("INSERT INTO `Run` (`id`, `name`) VALUES ('r1', 'Sprint')")

        // Runs the migration straight on the raw database, with no Room involved.
        RunDatabaseMigration(3, 4, 2).migrate(db)

        assertEquals(listOf("id", "name", "updated", "deleted"), columns(db, "Run"))
        db.query("SELECT `updated`, `deleted` FROM `Run` WHERE `id` = 'r1'").use {
            it.moveToFirst()
            // The existing row gets NULL for updated and 0 for deleted.
            assertEquals(true, it.isNull(0))
            assertEquals(0, it.getInt(1))
        }
    }

    @Test
    fun version1DatabaseOpensAtVersion4WithItsRunsAndLocations() {
        // Written to a named file and closed, so Room below opens the same data at version 1.
        open(
            1,
            "CREATE TABLE `Run` (`id` TEXT NOT NULL, `courseDistance` REAL, `distance` REAL NOT NULL, `duration` INTEGER NOT NULL, `link` TEXT, `mapImagePath` TEXT, `mapThumbnailPath` TEXT, `name` TEXT, `notes` TEXT, `timestamp` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE `Point` (`id` TEXT NOT NULL, `runId` TEXT NOT NULL, `index` INTEGER NOT NULL, `name` TEXT, `notes` TEXT, `symbol` TEXT, `type` TEXT NOT NULL, PRIMARY KEY(`id`))",
            "CREATE TABLE `Location` (`id` TEXT NOT NULL, `runId` TEXT, `altitude` REAL NOT NULL, `cumulatedDistance` REAL NOT NULL, `hAccuracy` REAL NOT NULL, `heartrate` INTEGER NOT NULL, `isControlPoint` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `mapX` REAL, `mapY` REAL, `timestamp` TEXT, `vAccuracy` REAL NOT NULL, PRIMARY KEY(`id`))",
            "INSERT INTO `Run` VALUES ('r1', NULL, 1200.0, 600, NULL, NULL, NULL, 'Sprint', NULL, '2024-05-01T10:00Z')",
            "INSERT INTO `Location` VALUES ('l1', 'r1', 100.0, 0.0, 5.0, 150, 0, 60.0, 10.0, NULL, NULL, '2024-05-01T10:00Z', 3.0)",
            name = "old.db",
        ).close()

        // As the app's Koin definition builds it; 2 to 3 is the database's own automatic step.
        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), Database::class.java, "old.db")
            .addMigrations(RunDatabaseMigration(1, 2, 1), RunDatabaseMigration(3, 4, 2))
            .build()
        runBlocking {
            val run = db.getFileDao().getRunById("r1")!!
            // tags did not exist at version 1; after migrating it reads null, and deleted reads
            // false.
            assertEquals(listOf("Sprint", null, false), listOf(run.name, run.tags, run.deleted))
            // The location keeps its link to r1 through every step.
            assertEquals(listOf("l1"), (db.getRouteDao().loadLocations("r1") as List<*>).map { (it as Location).id })
        }
        db.close()
    }
}
