/*
 * Writes one Location through the LocationDao's adapters inside a database transaction. Mode 0
 * goes through the insert adapter, and every other mode goes through the update adapter. Both
 * paths commit only when the adapter call returns normally, and both return Unit.
 */
package app.database;

import com.belvotra.control.database.Database_Impl;
import com.belvotra.control.database.Location;

import java.util.concurrent.Callable;

public final class InsertLocationCallable implements Callable {
    public final Location location;
    public final LocationDao owner;
    public final int mode;

    public InsertLocationCallable(LocationDao owner, Location location, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.location = location;
    }

    // Mode 0 inserts the location, any other mode updates it.
    @Override
    public final Object call() {
        return switch (mode) {
            case 0 -> {
                Database_Impl db = (Database_Impl) owner.owner;
                // beginTransaction comes before the try, so endTransaction runs only for a
                // transaction that was started; an adapter exception skips
                // setTransactionSuccessful, and the transaction rolls back.
                db.beginTransaction();
                try {
                    ((InsertAdapter) owner.offsets).insert(location);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                kotlin.Unit u = kotlin.Unit.INSTANCE;
                yield u;
            }
            default -> {
                Database_Impl db = (Database_Impl) owner.owner;
                db.beginTransaction();
                try {
                    ((UpdateAdapter) owner.store).handle(location);
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                kotlin.Unit u = kotlin.Unit.INSTANCE;
                yield u;
            }
        };
    }
}
