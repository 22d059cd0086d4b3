/*
 * Room schema migrations, where migrationId selects the SQL. Id 0 adds a nullable tags column to
 * Run, id 1 rebuilds the Location table, and every other id adds updated and deleted columns to
 * Run. The from and to versions go only to Migration.
 */
package app.database;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RunDatabaseMigration extends Migration {
    public final int migrationId;

    public RunDatabaseMigration(int from, int to, int id) {
        super(from, to);
        migrationId = id;
    }

    @Override
    public final void migrate(SupportSQLiteDatabase db) {
        switch (migrationId) {
            case 0 -> db.execSQL("ALTER TABLE `Run` ADD COLUMN `tags` TEXT DEFAULT NULL");
            case 1 -> {
                // SQLite cannot change an existing column's definition in place, so rows are
                // copied into a new table with the wanted columns, the old table is dropped, and
                // the copy is renamed; the SELECT lists columns in the new table's order.
                db.execSQL("CREATE TABLE `Location_temp` (`id` TEXT NOT NULL, `runId` TEXT NOT NULL, `altitude` REAL NOT NULL, `cumulatedDistance` REAL NOT NULL, `hAccuracy` REAL NOT NULL, `heartrate` INTEGER NOT NULL, `isControlPoint` INTEGER NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `mapX` REAL, `mapY` REAL, `timestamp` TEXT, `vAccuracy` REAL NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("INSERT INTO `Location_temp` SELECT `id`, `runId`, `altitude`, `cumulatedDistance`, `hAccuracy`, `heartrate`, `isControlPoint`, `lat`, `lng`, `mapX`, `mapY`, `timestamp`, `vAccuracy` FROM `Location`");
                db.execSQL("DROP TABLE `Location`");
                db.execSQL("ALTER TABLE `Location_temp` RENAME TO `Location`");
            }
            default -> {
                db.execSQL("ALTER TABLE `Run` ADD COLUMN `updated` TEXT");
                // A NOT NULL column added to a table that already has rows needs a default, so
                // every existing run gets deleted = 0.
                db.execSQL("ALTER TABLE `Run` ADD COLUMN `deleted` INTEGER NOT NULL DEFAULT 0");
            }
        }
    }
}
