package app.database;

import com.belvotra.control.database.Database_Impl;
import com.belvotra.control.database.Point;

import java.util.concurrent.Callable;

/**
 * Runs one write on a Point inside a database transaction; operation picks the DAO: 0 inserts, 1
 * updates, any other value goes through accountType.
 */
public final class PointWriteTask implements Callable {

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
				// The write runs between c() and j(); o() is reached only when the DAO call
				// returns normally, so a throwing write still reaches j() without o().
				db.c();
				try {
					((EntityInsertDao) pointDaos.insertDao).insert(point);
					db.o();
					return Z9.B_2.a;
				} finally {
					db.j();
				}
			}
			case 1: {
				final PointDaos pointDaos = daos;
				Database_Impl db = (Database_Impl) pointDaos.database;
				db.c();
				try {
					((EntityUpdateDao) pointDaos.updateDao).update(point);
					db.o();
					return Z9.B_2.a;
				} finally {
					db.j();
				}
			}
			default: {
				final PointDaos pointDaos = daos;
				Database_Impl db = (Database_Impl) pointDaos.database;
				db.c();
				try {
					((AccountType) pointDaos.accountType).update(point);
					db.o();
					return Z9.B_2.a;
				} finally {
					db.j();
				}
			}
		}
	}
}
