/*
 * Stores saved calls in one SQLite table and hands them out as cursors. open() must run before any
 * other call, since it creates the helper and the writable database that every query uses, and
 * close() ends that use. Insert and update share one builder, so both write the same six columns
 * by name. Rows come back with their columns in COLUMNS order, which callers read by index, and
 * each caller closes the cursor it gets.
 */
package com.melvovex.lexx.valreto.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Saved calls in SQLite, one row a call, columns in the order of Alarm_data's constructor.
 */
public class DbAdapter {

	private static final String DATABASE_NAME = "calls.db";
	private static final String TABLE = "alarms";
	private static final String[] COLUMNS = { "_id", "name", "number",
			"photo", "sound", "vibrare", "type" };

	private final Context mCtx;
	private DatabaseHelper mDbHelper;
	private SQLiteDatabase mDb;

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			// This is version 1 with an empty onUpgrade, so raising the version would leave the
			// existing table unchanged.
			super(context, DATABASE_NAME, null, 1);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL("CREATE TABLE " + TABLE
					+ " (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, number TEXT,"
					+ " photo TEXT, sound TEXT, vibrare TEXT, type TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	public DbAdapter(Context ctx) {
		mCtx = ctx;
	}

	public DbAdapter open() {
		mDbHelper = new DatabaseHelper(mCtx);
		mDb = mDbHelper.getWritableDatabase();
		return this;
	}

	public void close() {
		mDbHelper.close();
	}

	/**
	 * _id is left out, so an insert lets SQLite assign it and an update never changes it.
	 */
	private static ContentValues values(String name, String number,
			String photo, String sound, String vibrare, String type) {
		ContentValues v = new ContentValues();
		v.put(COLUMNS[1], name);
		v.put(COLUMNS[2], number);
		v.put(COLUMNS[3], photo);
		v.put(COLUMNS[4], sound);
		v.put(COLUMNS[5], vibrare);
		v.put(COLUMNS[6], type);
		return v;
	}

	/** Returns the new row's id, or -1 when it could not be stored. */
	public long createAlarm(String name, String number, String photo,
			String sound, String vibrare, String type) {
		return mDb.insert(TABLE, null,
				values(name, number, photo, sound, vibrare, type));
	}

	public boolean updateAlarm(long id, String name, String number,
			String photo, String sound, String vibrare, String type) {
		// Returns true only when a row with that id existed and was rewritten; delete below
		// follows the same rule.
		return mDb.update(TABLE,
				values(name, number, photo, sound, vibrare, type), "_id=?",
				new String[] { String.valueOf(id) }) > 0;
	}

	public boolean deleteAlarm(long id) {
		return mDb.delete(TABLE, "_id=?", new String[] { String.valueOf(id) }) > 0;
	}

	/**
	 * No order is given, so rows come in whatever order SQLite returns them.
	 */
	public Cursor fetchAllAlarms() {
		return mDb.query(TABLE, COLUMNS, null, null, null, null, null);
	}

	public Cursor fetchAlarm(long id) {
		return mDb.query(TABLE, COLUMNS, "_id=?",
				new String[] { String.valueOf(id) }, null, null, null);
	}
}
