/*
 * Runs one write of a single Point inside a database transaction, with operation choosing the
 * kind: 0 inserts through insertDao, 1 updates through updateDao, and any other value deletes
 * through the adapter held in accountType. Each branch returns Z9.B_2.a after marking the
 * transaction successful. An exception from the adapter propagates out of call() once
 * endTransaction() has run.
 */
package app.database;

import com.belvotra.control.database.Database_Impl;
import com.belvotra.control.database.Point;

import java.util.concurrent.Callable;

public final class PointWriteTask implements Callable {

	/**
	 * Selects the branch in call(); any value other than 0 and 1, negatives included, takes the
	 * delete path.
	 */
	public final int operation;
	public final PointDaos daos;
	public final Point point;

	public PointWriteTask(PointDaos daos, Point point, int operation) {
		this.operation = operation;
		this.daos = daos;
		this.point = point;
	}

	@Override
	public final Object call() {
		switch (operation) {
			case 0: {
				final PointDaos pointDaos = daos;
				Database_Impl db = (Database_Impl) pointDaos.database;
				// The write runs between beginTransaction() and endTransaction(); the success mark
				// is set only when the DAO call returns normally, so a throwing write rolls back.
				db.beginTransaction();
				try {
					((InsertAdapter) pointDaos.insertDao).insert(point);
					db.setTransactionSuccessful();
					return Z9.B_2.a;
				} finally {
					db.endTransaction();
				}
			}
			case 1: {
				final PointDaos pointDaos = daos;
				Database_Impl db = (Database_Impl) pointDaos.database;
				db.beginTransaction();
				try {
					((UpdateAdapter) pointDaos.updateDao).handle(point);
					db.setTransactionSuccessful();
					return Z9.B_2.a;
				} finally {
					db.endTransaction();
				}
			}
			default: {
				final PointDaos pointDaos = daos;
				Database_Impl db = (Database_Impl) pointDaos.database;
				db.beginTransaction();
				try {
					((DeleteAdapter) pointDaos.accountType).handle(point);
					db.setTransactionSuccessful();
					return Z9.B_2.a;
				} finally {
					db.endTransaction();
				}
			}
		}
	}
}
