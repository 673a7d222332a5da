/*
 * Small SQLite helpers that check a schema through queries. Column presence is read from a
 * cursor's column names, while table presence and create-statement text come from sqlite_master.
 * Each check closes its cursor in finally. The column and create-statement checks swallow query
 * errors and report false, while tableExists lets them propagate. copyCursor reads a whole cursor
 * into an in-memory MatrixCursor.
 */
package com.ixraren.jixue.util;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;

import com.ixraren.jixue.activity.MainApplication;

public class DbUtils {

	/**
	 * whether the column exists in the table
	 */
	public static boolean columnExists(final SQLiteDatabase db, final String table, final String column) {
		Cursor cursor = null;
		boolean exists = false;
		try {
			// LIMIT 0 returns no rows but still exposes the column names. The table name is
			// concatenated into the SQL, so it must be a valid identifier.
			cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);
			exists = (cursor != null && cursor.getColumnIndex(column) != -1);
		} catch (Exception e) {
			if (MainApplication.debugMode)
				e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return exists;
	}

	/**
	 * whether each of the columns exists in the table
	 */
	public static Boolean[] columnsExist(final SQLiteDatabase db, final String table, final String[] columns) {
		Cursor cursor = null;
		// If the query throws, the entries stay null rather than false.
		final Boolean[] exist = new Boolean[columns.length];
		try {
			cursor = db.rawQuery("SELECT * FROM " + table + " LIMIT 1", null);
			for (int i = 0; i < columns.length; i++) {
				exist[i] = (cursor != null && cursor.getColumnIndex(columns[i]) != -1);
			}
		} catch (Exception e) {
			if (MainApplication.debugMode)
				e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return exist;
	}

	/**
	 * whether the create sql of the named table contains the given text
	 */
	public static boolean hasTableWithSql(final SQLiteDatabase db, final String nameTag, final String sqlTag) {
		boolean exists = false;
		Cursor cursor = null;
		try {
			// The text is wrapped in % wildcards, so any % or _ inside sqlTag also acts as a
			// wildcard.
			cursor = db.rawQuery("select * from sqlite_master where name = ? and sql like ?", new String[] { nameTag, "%" + sqlTag + "%" });
			exists = (cursor != null && cursor.moveToFirst());
		} catch (Exception e) {
			if (MainApplication.debugMode)
				e.printStackTrace();
		} finally {
			if (cursor != null && !cursor.isClosed()) {
				cursor.close();
			}
		}
		return exists;
	}

	/**
	 * 复制游标
	 */
	public static MatrixCursor copyCursor(final Cursor source) {
		// A null source gives a null result.
		MatrixCursor returned = null;
		if (source != null) {
			String[] cnames = source.getColumnNames();
			if (cnames == null)
				cnames = new String[0];
			returned = new MatrixCursor(cnames);

			int ncolumns = source.getColumnCount();
			String[] data = new String[ncolumns];

			// Rewinding to -1 copies every row, whatever the current position is; the source is
			// left past its last row.
			source.moveToPosition(-1);
			while (source.moveToNext()) {
				for (int i = 0; i < ncolumns; i++)
					data[i] = source.getString(i);
				returned.addRow(data);
			}
		}
		return returned;
	}

	public static boolean tableExists(SQLiteDatabase db, String tableName) {
		Cursor cursor = null;
		boolean exists = false;
		try {
			// There is no catch here, so a failing query throws to the caller.
			cursor = db.rawQuery("SELECT * FROM sqlite_master WHERE type='table' and tbl_name=?", new String[] { tableName });
			exists = cursor.getCount() > 0;
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
		return exists;
	}
}
