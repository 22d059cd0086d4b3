/*
 * Executes one prebuilt RoomSQLiteQuery against the RunDao's database and turns the cursor into a
 * result whose shape depends on operation. Operation 0 and the default branch build a list of
 * ExportGpxContinuation rows that carry lat and lng. Operation 1 yields a nullable Boolean and 3 a
 * nullable Integer, each from the first column of the first row. Operation 2 yields one Run or
 * null, and 4 a list of Run. Every branch closes its cursor in finally; cases 1 to 4 also release
 * the query there, while finalize() releases it for operations 0 and 5.
 */
package app.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import app.converters.Converters;

import com.belvotra.control.database.Database_Impl;
import com.belvotra.control.database.Run;

import java.time.ZonedDateTime;
import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class RunQueryTask implements Callable {

	/**
	 * Picks the branch in call() and, in finalize(), whether the query is released; any value
	 * outside 0 to 4 takes the default branch.
	 */
	public final int operation;
	public final RunDao daos;
	/**
	 * Read by both call() and finalize(); cases 1 to 4 release it at the end of call().
	 */
	public final RoomSQLiteQuery query;

	public RunQueryTask(RunDao daos, RoomSQLiteQuery query, int operation) {
		this.operation = operation;
		this.daos = daos;
		this.query = query;
	}

	@Override
	public final Object call() {
		switch (operation) {
			// Reads every row with id, course, distance, duration, link, name, notes, timestamp,
			// tags, updated, deleted, lat and lng; the query is not released in this branch.
			case 0: {
				final RunDao dao = daos;
				Converters converter = dao.converters;
				RoomSQLiteQuery query = this.query;

				Cursor queryCursor = DBUtil.query((Database_Impl) dao.database, query, false);

				Cursor cursor = queryCursor;

				try {
					// The ints returned here for each column name are the positions passed to the
					// cursor getters in the loop; they are fetched once, before any row is read.
					int idxId = r5.z_2.r(cursor, "id");
					int idxCourse = r5.z_2.r(cursor, "courseDistance");
					int idxDistance = r5.z_2.r(cursor, "distance");
					int idxDuration = r5.z_2.r(cursor, "duration");
					int idxLink = r5.z_2.r(cursor, "link");
					int idxName = r5.z_2.r(cursor, "name");
					int idxNotes = r5.z_2.r(cursor, "notes");
					int idxTimestamp = r5.z_2.r(cursor, "timestamp");
					int idxTags = r5.z_2.r(cursor, "tags");
					int idxUpdated = r5.z_2.r(cursor, "updated");
					int idxDeleted = r5.z_2.r(cursor, "deleted");
					int idxLat = r5.z_2.r(cursor, "lat");
					int idxLng = r5.z_2.r(cursor, "lng");

					// Presized to the cursor's row count, so filling it never grows the backing
					// array; zero rows give an empty list, not null.
					ArrayList<ExportGpxContinuation> rowList = new ArrayList<>(cursor.getCount());
					ArrayList result = rowList;

					while (cursor.moveToNext()) {
						String colId = cursor.isNull(idxId) ? null : cursor.getString(idxId);
						Double colCourse = cursor.isNull(idxCourse) ? null : (Double) Double.valueOf(cursor.getDouble(idxCourse));
						// Distance, duration, lat and lng are read without an isNull check, unlike
						// the nullable text and course columns.
						double colDistance = cursor.getDouble(idxDistance);
						int colDuration = cursor.getInt(idxDuration);
						String colLink = cursor.isNull(idxLink) ? null : cursor.getString(idxLink);
						String colName = cursor.isNull(idxName) ? null : cursor.getString(idxName);
						String colNotes = cursor.isNull(idxNotes) ? null : cursor.getString(idxNotes);
						String colTimestamp = cursor.isNull(idxTimestamp) ? null : cursor.getString(idxTimestamp);
						// The timestamp text, which is null when the column is NULL, goes through
						// converters.parseDateTime; updated is handled the same way below.
						ZonedDateTime colTimestampParsed = converter.parseDateTime(colTimestamp);
						String colTags = cursor.isNull(idxTags) ? null : cursor.getString(idxTags);
						String colUpdated = cursor.isNull(idxUpdated) ? null : cursor.getString(idxUpdated);
						ZonedDateTime colUpdatedParsed = converter.parseDateTime(colUpdated);
						Integer colDeletedRaw = cursor.isNull(idxDeleted) ? null : cursor.getInt(idxDeleted);
						// Deleted has three states here: NULL gives null, 0 gives false, and any
						// other integer, for example 2, gives true.
						Boolean colDeleted = colDeletedRaw == null ? null : (colDeletedRaw != 0);
						double colLat = cursor.getDouble(idxLat);
						double colLng = cursor.getDouble(idxLng);

						// lat and lng are passed before updated and deleted, so the constructor's
						// argument order differs from the order the columns are read above.
						result.add(new ExportGpxContinuation(colId, colCourse, colDistance, colDuration, colLink, colName, colNotes, colTimestampParsed, colTags, colLat, colLng, colUpdatedParsed, colDeleted));
					}

					return result;
				} finally {
					// Only the cursor is closed here; for this operation the query is released in
					// finalize().
					cursor.close();
				}
			}
			// Returns the first column of the first row as a Boolean: no rows or a NULL value give
			// null, 0 gives false, and 5, for example, gives true.
			case 1: {
				final RunDao dao = daos;
				RoomSQLiteQuery query = this.query;
				Database_Impl db = (Database_Impl) dao.database;

				Cursor queryCursor = DBUtil.query(db, query, false);

				Cursor cursor = queryCursor;

				Boolean flag;
				try {
					// moveToFirst() returns false on an empty result, which selects the null
					// branch; rows after the first are ignored.
					boolean next = cursor.moveToFirst();
					if (next) {
						Integer i = cursor.isNull(0) ? null : cursor.getInt(0);
						if (i == null) {
							flag = null;
						} else {
							int record = i.intValue();
							boolean value = record != 0;
							flag = (Boolean) Boolean.valueOf(value);
						}
					} else {
						flag = null;
					}
					return flag;
				} finally {
					cursor.close();
					// Releasing the query after close() inside finally frees it both on a normal
					// return and on an exception.
					query.release();
				}
			}
			// Returns the first row as a Run that includes map image and thumbnail paths but no
			// lat or lng, or null when the query yields no rows.
			case 2: {
				final RunDao dao = daos;
				Converters converter = dao.converters;
				RoomSQLiteQuery query = this.query;
				Database_Impl db = (Database_Impl) dao.database;

				Cursor queryCursor = DBUtil.query(db, query, false);

				Cursor cursor = queryCursor;

				Run result;
				try {
					int i1 = r5.z_2.r(cursor, "id");
					int i2 = r5.z_2.r(cursor, "courseDistance");
					int i3 = r5.z_2.r(cursor, "distance");
					int i4 = r5.z_2.r(cursor, "duration");
					int i5 = r5.z_2.r(cursor, "link");
					int i6 = r5.z_2.r(cursor, "mapImagePath");
					int i7 = r5.z_2.r(cursor, "mapThumbnailPath");
					int i8 = r5.z_2.r(cursor, "name");
					int i9 = r5.z_2.r(cursor, "notes");
					int i10 = r5.z_2.r(cursor, "timestamp");
					int i11 = r5.z_2.r(cursor, "tags");
					int i12 = r5.z_2.r(cursor, "updated");
					int i13 = r5.z_2.r(cursor, "deleted");
					// All column positions are fetched before moveToFirst(), so they are looked up
					// even when the result is empty.
					boolean next = cursor.moveToFirst();
					if (next) {
						String id = cursor.isNull(i1) ? null : cursor.getString(i1);
						Double courseDistance = cursor.isNull(i2) ? null : Double.valueOf(cursor.getDouble(i2));
						double d1 = cursor.getDouble(i3);
						int i14 = cursor.getInt(i4);
						String link = cursor.isNull(i5) ? null : cursor.getString(i5);
						String mapImagePath = cursor.isNull(i6) ? null : cursor.getString(i6);
						String mapThumbnailPath = cursor.isNull(i7) ? null : cursor.getString(i7);
						String name = cursor.isNull(i8) ? null : cursor.getString(i8);
						String notes = cursor.isNull(i9) ? null : cursor.getString(i9);
						String colText = cursor.isNull(i10) ? null : cursor.getString(i10);
						ZonedDateTime timestamp = converter.parseDateTime(colText);
						String tags = cursor.isNull(i11) ? null : cursor.getString(i11);
						String colText1 = cursor.isNull(i12) ? null : cursor.getString(i12);
						ZonedDateTime updated = converter.parseDateTime(colText1);
						// Unlike the list-of-rows branches, deleted becomes a plain boolean here:
						// 0 gives false and any other value gives true.
						int i15 = cursor.getInt(i13);
						boolean deleted = i15 != 0;
						result = (Run) new Run(id, courseDistance, d1, i14, link, mapImagePath, mapThumbnailPath, name, notes, timestamp, tags, updated, deleted);
					} else {
						result = null;
					}
				} finally {
					cursor.close();
					query.release();
				}
				// result is assigned on every path through the try, so the return after the
				// finally block sees either the built Run or null.
				return result;
			}
			// Returns the first column of the first row as an Integer; an empty result or a NULL
			// value gives null, and a stored 7 gives 7.
			case 3: {
				final RunDao dao = daos;
				RoomSQLiteQuery query = this.query;
				Database_Impl db = (Database_Impl) dao.database;

				Cursor queryCursor = DBUtil.query(db, query, false);

				Cursor cursor = queryCursor;

				Integer count;
				try {
					boolean next = cursor.moveToFirst();
					if (next) {
						if (cursor.isNull(0)) {
							count = null;
						} else {
							count = Integer.valueOf(cursor.getInt(0));
						}
					} else {
						count = null;
					}
					return count;
				} finally {
					cursor.close();
					query.release();
				}
			}
			// Uses the same columns and mapping as operation 2, but turns every row into a Run in
			// a list presized to the row count; no rows give an empty list.
			case 4: {
				final RunDao dao = daos;
				Converters converter = dao.converters;
				RoomSQLiteQuery query = this.query;
				Cursor queryCursor = DBUtil.query((Database_Impl) dao.database, query, false);
				Cursor cursor = queryCursor;
				try {
					int i1 = r5.z_2.r(cursor, "id");
					int i2 = r5.z_2.r(cursor, "courseDistance");
					int i3 = r5.z_2.r(cursor, "distance");
					int i4 = r5.z_2.r(cursor, "duration");
					int i5 = r5.z_2.r(cursor, "link");
					int i6 = r5.z_2.r(cursor, "mapImagePath");
					int i7 = r5.z_2.r(cursor, "mapThumbnailPath");
					int i8 = r5.z_2.r(cursor, "name");
					int i9 = r5.z_2.r(cursor, "notes");
					int i10 = r5.z_2.r(cursor, "timestamp");
					int i11 = r5.z_2.r(cursor, "tags");
					int i12 = r5.z_2.r(cursor, "updated");
					int i13 = r5.z_2.r(cursor, "deleted");
					ArrayList<Run> rowList = new ArrayList<Run>(cursor.getCount());
					ArrayList result = rowList;

					while (cursor.moveToNext()) {
						String id = cursor.isNull(i1) ? null : cursor.getString(i1);
						Double courseDistance = cursor.isNull(i2) ? null : Double.valueOf(cursor.getDouble(i2));
						double d1 = cursor.getDouble(i3);
						int i14 = cursor.getInt(i4);
						String link = cursor.isNull(i5) ? null : cursor.getString(i5);
						String mapImagePath = cursor.isNull(i6) ? null : cursor.getString(i6);
						String mapThumbnailPath = cursor.isNull(i7) ? null : cursor.getString(i7);
						String name = cursor.isNull(i8) ? null : cursor.getString(i8);
						String notes = cursor.isNull(i9) ? null : cursor.getString(i9);
						String colText = cursor.isNull(i10) ? null : cursor.getString(i10);
						ZonedDateTime timestamp = converter.parseDateTime(colText);
						String tags = cursor.isNull(i11) ? null : cursor.getString(i11);
						String colText1 = cursor.isNull(i12) ? null : cursor.getString(i12);
						ZonedDateTime updated = converter.parseDateTime(colText1);
						// Deleted is non-null here: 0 means false and any other integer means
						// true.
						int i15 = cursor.getInt(i13);
						boolean deleted = i15 != 0;
						result.add(new Run(id, courseDistance, d1, i14, link, mapImagePath, mapThumbnailPath, name, notes, timestamp, tags, updated, deleted));
					}
					return result;
				} finally {
					cursor.close();
					query.release();
				}
			}
			// Handles operation 5 and any value not matched above, mapping rows exactly as
			// operation 0 does into ExportGpxContinuation objects with lat and lng.
			default: {
				final RunDao dao = daos;
				Converters converter = dao.converters;
				RoomSQLiteQuery query = this.query;

				Cursor queryCursor = DBUtil.query((Database_Impl) dao.database, query, false);

				Cursor cursor = queryCursor;

				try {
					int idxId = r5.z_2.r(cursor, "id");
					int idxCourse = r5.z_2.r(cursor, "courseDistance");
					int idxDistance = r5.z_2.r(cursor, "distance");
					int idxDuration = r5.z_2.r(cursor, "duration");
					int idxLink = r5.z_2.r(cursor, "link");
					int idxName = r5.z_2.r(cursor, "name");
					int idxNotes = r5.z_2.r(cursor, "notes");
					int idxTimestamp = r5.z_2.r(cursor, "timestamp");
					int idxTags = r5.z_2.r(cursor, "tags");
					int idxUpdated = r5.z_2.r(cursor, "updated");
					int idxDeleted = r5.z_2.r(cursor, "deleted");
					int idxLat = r5.z_2.r(cursor, "lat");
					int idxLng = r5.z_2.r(cursor, "lng");

					ArrayList<ExportGpxContinuation> rowList = new ArrayList<>(cursor.getCount());
					ArrayList result = rowList;

					while (cursor.moveToNext()) {
						String colId = cursor.isNull(idxId) ? null : cursor.getString(idxId);
						Double colCourse = cursor.isNull(idxCourse) ? null : (Double) Double.valueOf(cursor.getDouble(idxCourse));
						double colDistance = cursor.getDouble(idxDistance);
						int colDuration = cursor.getInt(idxDuration);
						String colLink = cursor.isNull(idxLink) ? null : cursor.getString(idxLink);
						String colName = cursor.isNull(idxName) ? null : cursor.getString(idxName);
						String colNotes = cursor.isNull(idxNotes) ? null : cursor.getString(idxNotes);
						String colTimestamp = cursor.isNull(idxTimestamp) ? null : cursor.getString(idxTimestamp);
						ZonedDateTime colTimestampParsed = converter.parseDateTime(colTimestamp);
						String colTags = cursor.isNull(idxTags) ? null : cursor.getString(idxTags);
						String colUpdated = cursor.isNull(idxUpdated) ? null : cursor.getString(idxUpdated);
						ZonedDateTime colUpdatedParsed = converter.parseDateTime(colUpdated);
						Integer colDeletedRaw = cursor.isNull(idxDeleted) ? null : cursor.getInt(idxDeleted);
						// As in operation 0, a NULL deleted column becomes null rather than false.
						Boolean colDeleted = colDeletedRaw == null ? null : (colDeletedRaw != 0);
						double colLat = cursor.getDouble(idxLat);
						double colLng = cursor.getDouble(idxLng);

						result.add(new ExportGpxContinuation(colId, colCourse, colDistance, colDuration, colLink, colName, colNotes, colTimestampParsed, colTags, colLat, colLng, colUpdatedParsed, colDeleted));
					}

					return result;
				} finally {
					// The query is left unreleased here; finalize() releases it when operation is
					// 5.
					cursor.close();
				}
			}
		}
	}

	// Operations 0 and 5 keep the query open while reading and release it here.
	@Override
	public void finalize() throws Throwable {
		// Runs when the garbage collector finalizes the task, so the release for operations 0 and
		// 5 happens on collection, not when call() returns.
		switch (operation) {
			case 0:
				this.query.release();
				break;
			case 5:
				this.query.release();
				break;
			// For every other operation, including 1 to 4 whose queries were already released in
			// call(), only the superclass finalizer runs.
			default:
				super.finalize();
				break;
		}
	}
}
