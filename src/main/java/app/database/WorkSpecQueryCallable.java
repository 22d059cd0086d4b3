package app.database;

import android.database.Cursor;

import androidx.work.impl.WorkDatabase_Impl;
import app.components.WorkInfoRecord;
import app.components.WorkSpecQueries;
import app.room.BaseDatabase;
import app.room.PreparedQuery;
import app.workinfo.BackoffMode;
import app.workinfo.NetworkRequirement;
import app.workinfo.WorkConstraints;
import app.workinfo.WorkData;
import app.workinfo.WorkState;
import com.google.android.gms.internal.play_billing.WorkTypeConversions;
import app.common.support.CursorQueries;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.Callable;

/**
 * WorkManager's own read of work specs with their tags and progress, which the build tool merged
 * into DatabaseQueryCallable as its default mode. Moved here unchanged; the served WorkManager
 * library holds the real one.
 */
public final class WorkSpecQueryCallable implements Callable {
    public final Object owner;
    public final Object argument;

    /**
     * owner must be a WorkSpecQueries and argument a PreparedQuery. Nothing checks this here, and
     * the casts in call() throw if either is wrong.
     */
    public WorkSpecQueryCallable(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call() {
        // The database must be a WorkDatabase_Impl. Any other BaseDatabase fails this cast before
        // the transaction begins, so there is nothing to end.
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
                    // A null id becomes a null key, which HashMap accepts, so all rows with a null
                    // id share one tag list and one progress list.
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
                // Sized to the row count, so the list does not grow while it is filled.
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
                    // The order in which columns are read does not matter; only each index's
                    // mapping to a field does.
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
                    // LinkedHashSet keeps the triggers in the order they are added.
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
                    // The constructor's argument order differs from the column order. Column 3
                    // goes eighth and column 4 goes thirteenth, so positions here must be checked
                    // against WorkInfoRecord, not the cursor.
                    workSpecs.add(new WorkInfoRecord(id, constraint, input, flexDuration, minBackoffDuration, periodStartTime, constraints, intOutputStored, backoffPolicy, backoffDelay, validityEndTime, workerGeneration, intRuns, nextSchedule, runAttempts, arrayList3, arrayList4));
                }
                // Marked successful only after every row is built; a failure rolls back
                // the read transaction.
                db.setTransactionSuccessful();
            } finally {
                // The inner finally runs first, so the cursor is already closed when
                // endTransaction runs, whether or not the read failed.
                dbCursor.close();
            }
        } finally {
            db.endTransaction();
        }
        // With no rows both maps are empty, attachTags and attachProgress still run, and an empty
        // list is returned.
        return workSpecs;
    }
}
