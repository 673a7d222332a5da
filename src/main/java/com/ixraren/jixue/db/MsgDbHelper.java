/*
 * Opens msg.db at version 4 without creating any tables. Any version change, whether up or down,
 * drops every table whose name starts with "P". It also resets the preference stored under each
 * dropped table's name to 0, so per-table values saved in preferences start over.
 */
package com.ixraren.jixue.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cybetor.data.prefs.PreferenceStore;

public class MsgDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "msg.db";
	private static final int DB_VERSION = 4;

	public MsgDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropAllTables(db);
	}
	
	public void onReady(){
		
	}

	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropAllTables(db);
		onCreate(db);
	}
	
	private void dropAllTables(SQLiteDatabase db){
		Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
		while(c.moveToNext()){
			String table = c.getString(0);
			if(table.startsWith("P")){
				db.execSQL("DROP TABLE IF EXISTS "+table);
				PreferenceStore.getInstance().putLong(table, 0l);
			}
		}
		if(c != null){
			c.close();
		}
	}

}
