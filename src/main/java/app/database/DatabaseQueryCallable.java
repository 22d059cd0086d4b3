/*
 * Runs one database task for the location and point DAOs, chosen by mode: either a delete with one
 * bound key inside a transaction, or a query whose cursor rows are mapped into Location or Point
 * objects. owner is a LocationDao for modes 0 and 1 and a PointDaos for every other mode. argument
 * is the delete key or the RoomSQLiteQuery to run. Delete statements are borrowed from a shared
 * statement and given back in a finally block. Queries are released after reading, except in mode
 * 4, where finalize releases them instead.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.converters.Converters;
import app.common.support.CursorColumns;

import com.belvotra.control.database.Database_Impl;
import com.belvotra.control.database.Location;
import com.belvotra.control.database.Point;
import com.belvotra.control.database.PointType;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class DatabaseQueryCallable implements Callable {
    /**
     * Picks the branch in call; every value other than 0, 1 and 2 takes the point-query branch,
     * and 4 also moves the query release into finalize.
     */
    public final int mode;
    /**
     * Cast to LocationDao for modes 0 and 1 and to PointDaos otherwise; a mismatched owner fails
     * with ClassCastException inside call.
     */
    public final Object owner;
    /**
     * The key string for modes 0 and 2, where null binds SQL NULL, and otherwise the
     * RoomSQLiteQuery to run.
     */
    public final Object argument;

    /**
     * Stores the values as given; nothing is checked until call casts owner and argument for the
     * chosen mode.
     */
    public DatabaseQueryCallable(Object owner, int mode, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    // Modes 0 and 2 run a delete statement, 1 and 3 read locations and points.
    @Override
    public final Object call() {
        return switch (mode) {
            case 0 -> {
                Database_Impl db = (Database_Impl) ((LocationDao) owner).owner;
                SharedStatement statement = (SharedStatement) ((LocationDao) owner).scratch;
                // Borrows the DAO's shared delete statement; the outer finally hands it back
                // whether the delete commits or throws.
                SupportSQLiteStatement sqlStatement = statement.acquire();
                String deleteArgs = (String) argument;
                // A null key binds SQL NULL to the first placeholder instead of a string.
                if (deleteArgs == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, deleteArgs);
                }
                try {
                    // The transaction is marked successful only if executeUpdateDelete returns
                    // normally; endTransaction in the inner finally commits or rolls back, and
                    // only after that is the statement released.
                    db.beginTransaction();
                    try {
                        sqlStatement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
                // The affected-row count from executeUpdateDelete is dropped; callers only get
                // Unit.
                kotlin.Unit u = kotlin.Unit.INSTANCE;
                yield u;
            }
            // Same steps as mode 0, but on the PointDaos database and its statement.
            case 2 -> {
                Database_Impl db = (Database_Impl) ((PointDaos) owner).database;
                SharedStatement statement = (SharedStatement) ((PointDaos) owner).pool;
                SupportSQLiteStatement sqlStatement = statement.acquire();
                String deleteArgs = (String) argument;
                if (deleteArgs == null) {
                    sqlStatement.bindNull(1);
                } else {
                    sqlStatement.bindString(1, deleteArgs);
                }
                try {
                    db.beginTransaction();
                    try {
                        sqlStatement.executeUpdateDelete();
                        db.setTransactionSuccessful();
                    } finally {
                        db.endTransaction();
                    }
                } finally {
                    statement.release(sqlStatement);
                }
                kotlin.Unit u = kotlin.Unit.INSTANCE;
                yield u;
            }
            case 1 -> {
                Database_Impl db = (Database_Impl) ((LocationDao) owner).owner;
                RoomSQLiteQuery query = (RoomSQLiteQuery) argument;
                Cursor dbCursor = DBUtil.query(db, query, false);
                ArrayList<Location> locations;
                try {
                    // Each column index is looked up by name once, before iterating, so the row
                    // loop reads only by index.
                    int columnId = CursorColumns.indexOrThrow(dbCursor, "id");
                    int columnRunId = CursorColumns.indexOrThrow(dbCursor, "runId");
                    int columnAltitude = CursorColumns.indexOrThrow(dbCursor, "altitude");
                    int columnCumulatedDistance = CursorColumns.indexOrThrow(dbCursor, "cumulatedDistance");
                    int columnHorizontalAccuracy = CursorColumns.indexOrThrow(dbCursor, "hAccuracy");
                    int columnHeartrate = CursorColumns.indexOrThrow(dbCursor, "heartrate");
                    int columnIsControlPoint = CursorColumns.indexOrThrow(dbCursor, "isControlPoint");
                    int columnLatitude = CursorColumns.indexOrThrow(dbCursor, "lat");
                    int columnLongitude = CursorColumns.indexOrThrow(dbCursor, "lng");
                    int columnMapX = CursorColumns.indexOrThrow(dbCursor, "mapX");
                    int columnMapY = CursorColumns.indexOrThrow(dbCursor, "mapY");
                    int columnTimestamp = CursorColumns.indexOrThrow(dbCursor, "timestamp");
                    int columnVerticalAccuracy = CursorColumns.indexOrThrow(dbCursor, "vAccuracy");
                    // Sized to the row count so the list never has to grow while it fills.
                    locations = new ArrayList<>(dbCursor.getCount());
                    while (dbCursor.moveToNext()) {
                        String id;
                        // Text columns are checked with isNull first so NULL stays null instead of
                        // being read as text.
                        if (dbCursor.isNull(columnId)) id = null; else id = dbCursor.getString(columnId);
                        String runId;
                        if (dbCursor.isNull(columnRunId)) runId = null; else runId = dbCursor.getString(columnRunId);
                        double altitude = dbCursor.getDouble(columnAltitude);
                        double cumulatedDistance = dbCursor.getDouble(columnCumulatedDistance);
                        double hAccuracy = dbCursor.getDouble(columnHorizontalAccuracy);
                        int heartrate = dbCursor.getInt(columnHeartrate);
                        // The flag is stored as an integer; any non-zero value gives true, so 1
                        // and 2 both become true and only 0 gives false.
                        boolean isControlPoint = ((dbCursor.getInt(columnIsControlPoint)) != 0);
                        double lat = dbCursor.getDouble(columnLatitude);
                        double lng = dbCursor.getDouble(columnLongitude);
                        Float mapX;
                        // mapX and mapY are optional: NULL becomes a null Float, not 0f.
                        if (dbCursor.isNull(columnMapX)) mapX = null; else mapX = Float.valueOf(dbCursor.getFloat(columnMapX));
                        Float mapY;
                        if (dbCursor.isNull(columnMapY)) mapY = null; else mapY = Float.valueOf(dbCursor.getFloat(columnMapY));
                        String timestamp;
                        if (dbCursor.isNull(columnTimestamp)) timestamp = null; else timestamp = dbCursor.getString(columnTimestamp);
                        // The DAO's Converters turns the timestamp text into a ZonedDateTime, and
                        // it is given null when the column is NULL.
                        ZonedDateTime time = ((Converters) ((LocationDao) owner).cache).parseDateTime(timestamp);
                        double vAccuracy = dbCursor.getDouble(columnVerticalAccuracy);
                        locations.add(new Location(id, runId, altitude, cumulatedDistance, hAccuracy, heartrate, isControlPoint, lat, lng, mapX, mapY, time, vAccuracy));
                    }
                } finally {
                    // Runs even if a column lookup or a row mapping throws, so the cursor is
                    // always closed before the branch exits.
                    dbCursor.close();
                    query.release();
                }
                yield locations;
            }
            // Mode 3 and every unmatched mode, including 4, read points through the PointDaos
            // database.
            default -> {
                Database_Impl db = (Database_Impl) ((PointDaos) owner).database;
                RoomSQLiteQuery query = (RoomSQLiteQuery) argument;
                Cursor dbCursor = DBUtil.query(db, query, false);
                ArrayList<Point> points;
                try {
                    int columnId = CursorColumns.indexOrThrow(dbCursor, "id");
                    int columnRunId = CursorColumns.indexOrThrow(dbCursor, "runId");
                    int columnIndex = CursorColumns.indexOrThrow(dbCursor, "index");
                    int columnName = CursorColumns.indexOrThrow(dbCursor, "name");
                    int columnNotes = CursorColumns.indexOrThrow(dbCursor, "notes");
                    int columnSymbol = CursorColumns.indexOrThrow(dbCursor, "symbol");
                    int columnType = CursorColumns.indexOrThrow(dbCursor, "type");
                    points = new ArrayList<>(dbCursor.getCount());
                    while (dbCursor.moveToNext()) {
                        String id;
                        if (dbCursor.isNull(columnId)) id = null; else id = dbCursor.getString(columnId);
                        String runId;
                        if (dbCursor.isNull(columnRunId)) runId = null; else runId = dbCursor.getString(columnRunId);
                        int index = dbCursor.getInt(columnIndex);
                        String name;
                        if (dbCursor.isNull(columnName)) name = null; else name = dbCursor.getString(columnName);
                        String notes;
                        if (dbCursor.isNull(columnNotes)) notes = null; else notes = dbCursor.getString(columnNotes);
                        String symbol;
                        if (dbCursor.isNull(columnSymbol)) symbol = null; else symbol = dbCursor.getString(columnSymbol);
                        String type;
                        if (dbCursor.isNull(columnType)) type = null; else type = dbCursor.getString(columnType);
                        // A NULL type becomes PointType.CALIBRATION; any other text must exactly
                        // match a constant name, or valueOf throws IllegalArgumentException, so a
                        // lower-case "calibration" would fail the whole read.
                        points.add(new Point(id, runId, index, name, notes, symbol, type == null ? PointType.CALIBRATION : PointType.valueOf(type)));
                    }
                } finally {
                    dbCursor.close();
                    // Mode 4 leaves the query unreleased here; finalize releases it instead.
                    if (mode != 4) {
                        query.release();
                    }
                }
                yield points;
            }
        };
    }

    @Override
    public void finalize() throws Throwable {
        // Only mode 4 releases the query on finalization, since every other mode releases it at
        // the end of call.
        if (mode == 4){
            ((RoomSQLiteQuery) argument).release();
        } else super.finalize();
    }
}
