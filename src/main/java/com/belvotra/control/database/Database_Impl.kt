/*
 * Room database implementation for the Location, Point and Run tables. Each DAO is created on the
 * first call to its getter and the same instance is returned afterwards. createOpenHelper connects
 * Room's open helper to DatabaseOpenDelegate, which calls onOpened to keep the open handle and
 * start invalidation tracking on the three tables. clearAllTables empties all three tables in one
 * transaction, then checkpoints the write-ahead log and vacuums the file.
 */
package com.belvotra.control.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.database.LocationDao
import app.database.PointDaos
import app.database.RunDao
import app.database.RunDatabaseMigration
import java.util.Collections
import schema.DatabaseOpenDelegate

@Suppress("UNCHECKED_CAST", "LocalVariableName")
public class Database_Impl : Database() {
  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls still create only one DAO.
   */
  private val _pointDao: Lazy<PointDaos> = lazy {
    PointDaos(this)
  }

  private val _routeDao: Lazy<LocationDao> = lazy {
    LocationDao(this)
  }

  private val _fileDao: Lazy<RunDao> = lazy {
    RunDao(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    val _openCallback: SupportSQLiteOpenHelper.Callback
            = RoomOpenHelper(config, DatabaseOpenDelegate(this), "b2cb2a81657761c04ad181ec080d97b9", "03c546f2779e742f5b5f85c61d770c01")
    // The file name comes from the Room configuration, and the sqlite helper factory in that
    // configuration builds the helper.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build()
    return config.sqliteOpenHelperFactory.create(_sqliteConfig)
  }

  protected override fun createInvalidationTracker(): InvalidationTracker {
    // There are no full-text shadow tables and no views, so both maps are empty and only the three
    // named tables are tracked.
    val _shadowTablesMap: HashMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Location", "Point", "Run")
  }

  public override fun clearAllTables() {
    // Room's check throws if this is called on the main thread.
    super.assertNotMainThread()
    val _db: SupportSQLiteDatabase = super.openHelper.writableDatabase
    try {
      super.beginTransaction()
      // Foreign key checks wait until commit, so the order of the deletes cannot break a
      // constraint in the middle of the transaction.
      _db.execSQL("PRAGMA defer_foreign_keys = TRUE")
      _db.execSQL("DELETE FROM `Point`")
      _db.execSQL("DELETE FROM `Location`")
      _db.execSQL("DELETE FROM `Run`")
      super.setTransactionSuccessful()
    } finally {
      super.endTransaction()
      // This is in the finally block, so it runs even if a delete failed. The full checkpoint
      // writes the log back into the main file before the vacuum.
      _db.query("PRAGMA wal_checkpoint(FULL)").close()
      // VACUUM fails inside a transaction, so it is skipped when the caller still holds an outer
      // transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM")
      }
    }
  }

  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> = HashMap()
    // None of the three DAOs needs type converters.
    _typeConvertersMap.put(LocationDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(PointDaos::class.java, Collections.emptyList())
    _typeConvertersMap.put(RunDao::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: HashSet<Class<out AutoMigrationSpec>> = HashSet()
    return _autoMigrationSpecsSet
  }

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    // This is the only auto migration, and it does not use the spec map passed in.
    _autoMigrations.add(RunDatabaseMigration(2, 3, 0))
    return _autoMigrations
  }

  public override fun getRouteDao(): LocationDao = _routeDao.value

  public override fun getPointDao(): PointDaos = _pointDao.value

  public override fun getFileDao(): RunDao = _fileDao.value

  /**
   * Called by the open delegate once the file is open: keeps it and starts invalidation tracking.
   */
  internal fun onOpened(db: SupportSQLiteDatabase) {
    mDatabase = db
    internalInitInvalidationTracker(db)
  }
}
