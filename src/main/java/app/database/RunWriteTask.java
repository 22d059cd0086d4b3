/*
 * Performs one transactional write of a Run through RunDao's adapters: operation 0 inserts via
 * insertDao, 1 updates via updateDao, and any other value deletes via the adapter stored in
 * accountType. Each path returns Z9.B_2.a once setTransactionSuccessful() has been called, and any
 * exception from the adapter propagates to the caller of call().
 */
package app.database;

import com.belvotra.control.database.Database_Impl;
import com.belvotra.control.database.Run;

import java.util.concurrent.Callable;

public final class RunWriteTask implements Callable {

	/**
	 * Fixed at construction; any value besides 0 and 1, negatives included, falls to the delete
	 * branch.
	 */
	public final int operation;
	public final RunDao daos;
	public final Run run;

	public RunWriteTask(RunDao daos, Run run, int operation) {
		this.operation = operation;
		this.daos = daos;
		this.run = run;
	}

	@Override
	public final Object call() {
		switch (operation) {
			case 0: {
				final RunDao dao = daos;
				Database_Impl db = (Database_Impl) dao.database;
				// The success mark comes only after the DAO call succeeds, and endTransaction() runs in
				// finally, so a thrown exception skips the mark but still ends the transaction.
				db.beginTransaction();
				try {
					((InsertAdapter) dao.insertDao).insert(run);
					db.setTransactionSuccessful();
					return Z9.B_2.a;
				} finally {
					db.endTransaction();
				}
			}
			case 1: {
				final RunDao dao = daos;
				Database_Impl db = (Database_Impl) dao.database;
				db.beginTransaction();
				try {
					((UpdateAdapter) dao.updateDao).handle(run);
					db.setTransactionSuccessful();
					return Z9.B_2.a;
				} finally {
					db.endTransaction();
				}
			}
			default: {
				final RunDao dao = daos;
				Database_Impl db = (Database_Impl) dao.database;
				db.beginTransaction();
				try {
					((DeleteAdapter) dao.accountType).handle(run);
					db.setTransactionSuccessful();
					return Z9.B_2.a;
				} finally {
					db.endTransaction();
				}
			}
		}
	}
}
