package app.database;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;

import app.analytics.ConnectivityObserver;
import app.common.support.CursorColumns;
import app.common.support.CursorQueries;
import app.components.WorkInfoRecord;
import app.components.WorkSpecQueries;
import app.results.UnitResult;
import app.room.BaseDatabase;
import app.room.PreparedQuery;
import app.sqlite.SqlStatement;
import app.statements.SharedStatement;
import app.workinfo.BackoffMode;
import app.workinfo.NetworkRequirement;
import app.workinfo.WorkConstraints;
import app.workinfo.WorkData;
import app.workinfo.WorkState;

import com.google.android.gms.internal.play_billing.WorkTypeConversions;
import com.belvotra.control.database.Database_Impl;
import com.belvotra.control.database.Location;
import com.belvotra.control.database.Point;
import com.belvotra.control.database.PointType;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

/**
 * One callable handles several DAO queries; mode selects the query and how owner and argument are
 * cast.
 */
public final class DatabaseQueryCallable implements Callable {
    public final int mode;
    public final Object owner;
    public final Object argument;

    public DatabaseQueryCallable(Object owner, int mode, Object argument) {
        this.mode = mode;
        this.owner = owner;
        this.argument = argument;
    }

    // Modes 0 and 2 run a delete statement, 1 and 3 read locations and points,
    // any other mode reads work info rows.
    @Override
    public final Object call() {
        return switch (mode) {
            case 0 -> {
                Database_Impl db = (Database_Impl) ((LocationDao) owner).database;
                // The statement comes from a shared pool and must be released after use, even on
                // failure.
                SharedStatement statement = (DeleteStatement) ((LocationDao) owner).pool;
                SqlStatement sqlStatement = statement.acquire();
                String deleteArgs = (String) argument;
                // A null key is bound as SQL NULL instead of being passed to bindString.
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
                    // Released after the transaction ends, so the next caller gets a statement
                    // free of this one's state.
                    statement.release(sqlStatement);
                }
                UnitResult u = UnitResult.INSTANCE;
                yield u;
            }
            case 2 -> {
                Database_Impl db = (Database_Impl) ((PointDaos) owner).database;
                // Same delete as mode 0 but against the points DAO and its statement pool.
                SharedStatement statement = (DeleteStatement) ((PointDaos) owner).pool;
                SqlStatement sqlStatement = statement.acquire();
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
                UnitResult u = UnitResult.INSTANCE;
                yield u;
            }
            case 1 -> {
                Database_Impl db = (Database_Impl) ((LocationDao) owner).database;
                PreparedQuery sqlDatabaseCursor = (PreparedQuery) argument;
                // Read outside a transaction; the query is released with the cursor in finally.
                Cursor dbCursor = CursorQueries.query(db, sqlDatabaseCursor, false);
                ArrayList<Location> locations;
                try {
                    // Columns are looked up by name, so a missing column throws before any row is
                    // read.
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
                    // Sized from the row count; an empty result yields an empty list, never null.
                    locations = new ArrayList<>(dbCursor.getCount());
                    while (dbCursor.moveToNext()) {
                        String id;
                        if (dbCursor.isNull(columnId)) id = null; else id = dbCursor.getString(columnId);
                        String runId;
                        if (dbCursor.isNull(columnRunId)) runId = null; else runId = dbCursor.getString(columnRunId);
                        double altitude = dbCursor.getDouble(columnAltitude);
                        double cumulatedDistance = dbCursor.getDouble(columnCumulatedDistance);
                        double hAccuracy = dbCursor.getDouble(columnHorizontalAccuracy);
                        int heartrate = dbCursor.getInt(columnHeartrate);
                        // SQLite stores booleans as integers; any nonzero value means true.
                        boolean isControlPoint = ((dbCursor.getInt(columnIsControlPoint)) != 0);
                        double lat = dbCursor.getDouble(columnLatitude);
                        double lng = dbCursor.getDouble(columnLongitude);
                        Float mapX;
                        // mapX and mapY are nullable in the schema, so null stays null instead of
                        // becoming 0.
                        if (dbCursor.isNull(columnMapX)) mapX = null; else mapX = Float.valueOf(dbCursor.getFloat(columnMapX));
                        Float mapY;
                        if (dbCursor.isNull(columnMapY)) mapY = null; else mapY = Float.valueOf(dbCursor.getFloat(columnMapY));
                        String timestamp;
                        if (dbCursor.isNull(columnTimestamp)) timestamp = null; else timestamp = dbCursor.getString(columnTimestamp);
                        // A null timestamp is passed on to the parser as null.
                        ZonedDateTime time = ((ConnectivityObserver) ((LocationDao) owner).connectivityObserver).parseTimestamp(timestamp);
                        double vAccuracy = dbCursor.getDouble(columnVerticalAccuracy);
                        locations.add(new Location(id, runId, altitude, cumulatedDistance, hAccuracy, heartrate, isControlPoint, lat, lng, mapX, mapY, time, vAccuracy));
                    }
                } finally {
                    dbCursor.close();
                    sqlDatabaseCursor.release();
                }
                yield locations;
            }
            case 3 -> {
                Database_Impl db = (Database_Impl) ((PointDaos) owner).database;
                PreparedQuery sqlDatabaseCursor = (PreparedQuery) argument;
                Cursor dbCursor = CursorQueries.query(db, sqlDatabaseCursor, false);
                ArrayList<Point> points;
                try {
                    int columnId = CursorColumns.indexOrThrow(dbCursor, "id");
                    int columnRunId = CursorColumns.indexOrThrow(dbCursor, "runId");
                    // index is quoted in the schema because it is an SQL keyword; the cursor name
                    // is plain.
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
                        // A null type falls back to CALIBRATION; an unknown name makes valueOf
                        // throw.
                        points.add(new Point(id, runId, index, name, notes, symbol, type == null ? PointType.CALIBRATION : PointType.valueOf(type)));
                    }
                } finally {
                    dbCursor.close();
                    sqlDatabaseCursor.release();
                }
                yield points;
            }
            default -> {
                BaseDatabase db = (WorkDatabase_Impl) ((WorkSpecQueries) owner).database;
                // Runs in a transaction so the tag and progress lookups see the same rows as the
                // main read.
                db.beginTransaction();
                ArrayList<WorkInfoRecord> workSpecs;
                try {
                    Cursor dbCursor = CursorQueries.query(db, (PreparedQuery) argument, true);
                    try {
                        HashMap<String, ArrayList> map = new HashMap<>();
                        HashMap<String, ArrayList> map2 = new HashMap<>();
                        // First pass collects one empty list per work id for tags and progress.
                        while (dbCursor.moveToNext()) {
                            String string = dbCursor.getString(0);
                            if (((ArrayList) map.get(string)) == null) {
                                map.put(string, new ArrayList<>());
                            }
                            String string2 = dbCursor.getString(0);
                            if (((ArrayList) map2.get(string2)) == null) {
                                map2.put(string2, new ArrayList<>());
                            }
                        }
                        // Rewinds before the first row so the second pass reads every row again.
                        dbCursor.moveToPosition(-1);
                        ((WorkSpecQueries) owner).attachTags(map);
                        ((WorkSpecQueries) owner).attachProgress(map2);
                        workSpecs = new ArrayList<>(dbCursor.getCount());
                        while (dbCursor.moveToNext()) {
                            String id;
                            if (dbCursor.isNull(0)) id = null; else id = dbCursor.getString(0);
                            // Columns are read by fixed position, so the query's column order must
                            // match these indexes.
                            WorkState constraint = WorkTypeConversions.toState(dbCursor.getInt(1));
                            WorkData input = WorkData.fromBytes(dbCursor.isNull(2) ? null : dbCursor.getBlob(2));
                            int intOutputStored = dbCursor.getInt(3);
                            int intRuns = dbCursor.getInt(4);
                            long flexDuration = dbCursor.getLong(13);
                            long minBackoffDuration = dbCursor.getLong(14);
                            long periodStartTime = dbCursor.getLong(15);
                            BackoffMode backoffPolicy = WorkTypeConversions.toBackoffMode(dbCursor.getInt(16));
                            long backoffDelay = dbCursor.getLong(17);
                            long validityEndTime = dbCursor.getLong(18);
                            int workerGeneration = dbCursor.getInt(19);
                            long nextSchedule = dbCursor.getLong(20);
                            int runAttempts = dbCursor.getInt(21);
                            NetworkRequirement requestKind = WorkTypeConversions.toNetworkRequirement(dbCursor.getInt(5));
                            boolean requiresCharging = (dbCursor.getInt(6) != 0);
                            boolean requiresDeviceIdle = (dbCursor.getInt(7) != 0);
                            boolean requiresBatteryNotLow = (dbCursor.getInt(8) != 0);
                            boolean requiresStorageNotLow = (dbCursor.getInt(9) != 0);
                            long contentTriggerUpdateDelayMillis = dbCursor.getLong(10);
                            long contentTriggerMaxDelayMillis = dbCursor.getLong(11);
                            byte[] byteArray;
                            if (dbCursor.isNull(12)) byteArray = null; else byteArray = dbCursor.getBlob(12);
                            LinkedHashSet contentUriTriggers = WorkTypeConversions.toContentUriTriggers(byteArray);
                            WorkConstraints constraints = new WorkConstraints(requestKind, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, contentTriggerUpdateDelayMillis, contentTriggerMaxDelayMillis, contentUriTriggers);
                            // Missing tag or progress lists become empty lists, so records never
                            // hold null lists.
                            ArrayList arrayList2 = (ArrayList) map.get(dbCursor.getString(0));
                            if (arrayList2 == null) {
                                arrayList2 = new ArrayList<>();
                            }
                            ArrayList arrayList3 = arrayList2;
                            ArrayList arrayList4 = (ArrayList) map2.get(dbCursor.getString(0));
                            if (arrayList4 == null) {
                                arrayList4 = new ArrayList<>();
                            }
                            workSpecs.add(new WorkInfoRecord(id, constraint, input, flexDuration, minBackoffDuration, periodStartTime, constraints, intOutputStored, backoffPolicy, backoffDelay, validityEndTime, workerGeneration, intRuns, nextSchedule, runAttempts, arrayList3, arrayList4));
                        }
                        // Marked successful only after every row is built; a failure rolls back
                        // the read transaction.
                        db.setTransactionSuccessful();
                    } finally {
                        dbCursor.close();
                    }
                } finally {
                    db.endTransaction();
                }
                yield workSpecs;
            }
        };
    }

    @Override
    public void finalize() throws Throwable {
        // Mode 4 releases its prepared query when collected; other modes release theirs in call.
        if (mode == 4){
            ((PreparedQuery) argument).release();
        } else super.finalize();
    }
}
