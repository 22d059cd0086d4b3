package app.database

import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RunDatabaseMigrationTest {
    private fun open(version: Int, create: String): SupportSQLiteDatabase =
        FrameworkSQLiteOpenHelperFactory().create(
            SupportSQLiteOpenHelper.Configuration.builder(RuntimeEnvironment.getApplication())
                .name(null)
                .callback(object : SupportSQLiteOpenHelper.Callback(version) {
                    override fun onCreate(db: SupportSQLiteDatabase) = db.execSQL(create)
                    override fun onUpgrade(db: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) = Unit
                })
                .build()
        ).writableDatabase

    private fun columns(db: SupportSQLiteDatabase, table: String): List<String> =
        db.query("PRAGMA table_info(`$table`)").use { c -> List(c.count) { c.moveToNext(); c.getString(1) } }

    @Test
    fun version3To4AddsUpdatedAndDeletedToRuns() {
        val db = open(3, "CREATE TABLE `Run` (`id` TEXT NOT NULL, `name` TEXT, PRIMARY KEY(`id`))")
        db.execSQL("INSERT INTO `Run` (`id`, `name`) VALUES ('r1', 'Sprint')")

        RunDatabaseMigration(3, 4, 2).migrate(db)

        assertEquals(listOf("id", "name", "updated", "deleted"), columns(db, "Run"))
        db.query("SELECT `updated`, `deleted` FROM `Run` WHERE `id` = 'r1'").use {
            it.moveToFirst()
            assertEquals(true, it.isNull(0))
            assertEquals(0, it.getInt(1))
        }
    }
}
