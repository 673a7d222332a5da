/*
 * Manages the schema of chat.db at version 11, where each conversation has its own table whose
 * name starts with "P". onCreate creates nothing, so those tables only appear when something
 * creates them at runtime. When the stored version is below 11, upgrading drops all "P" tables.
 * Otherwise onUpgrade finds a step method named reflectUpgradeFromXToY by reflection for each
 * version in turn and runs it. Downgrading always drops the "P" tables, and dropAllTables is
 * public so the message store can reuse it to clear all chats.
 */
package com.ixraren.jixue.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.util.DbUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ChatDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "chat.db";
	private static final int DB_VERSION = 11;

	public ChatDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// This branch returns before the step loop, so no reflectUpgrade method runs for these
		// versions; the old conversation tables are simply gone.
		if(oldVersion<11){// 版本低于11时直接删除原来的聊天记录
			dropAllTables(db);
			return;
		}
		// 按版本逐级调用 reflectUpgradeFromXToY 方法
		Class<?> myClz = this.getClass();
		// Steps run in order, one version at a time: going from 11 to 13 calls
		// reflectUpgradeFrom11To12 and then reflectUpgradeFrom12To13.
		for (int oldV = oldVersion; oldV < newVersion; oldV++) {
			try {
				// getDeclaredMethod only searches the runtime class itself, so a step must be
				// declared there with exactly one SQLiteDatabase parameter. If no such method
				// exists, that version step is skipped.
				Method upgradeM = myClz.getDeclaredMethod("reflectUpgradeFrom" + oldV
						+ "To" + (oldV + 1), new Class<?>[] { SQLiteDatabase.class });
				// A step that throws is wrapped in InvocationTargetException and caught below, and
				// the loop goes on to the next step. The error is printed only in debug mode, and
				// the upgrade still counts as done.
				upgradeM.invoke(this, new Object[]{db});
			} catch (NoSuchMethodException e) {
				if(MainApplication.debugMode){
				e.printStackTrace();
				}
			} catch (IllegalAccessException e) {
				if(MainApplication.debugMode){
				e.printStackTrace();
				}
			} catch (IllegalArgumentException e) {
				if(MainApplication.debugMode){
				e.printStackTrace();
				}
			} catch (InvocationTargetException e) {
				if(MainApplication.debugMode){
				e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Adds a text column local_info to each "P" table that does not have it yet. Only the first
	 * flag of the returned array is read, because only one column name is passed.
	 */
	public void reflectUpgradeFrom7To8(SQLiteDatabase db) {
		Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
		while(c.moveToNext()){
			String table = c.getString(0);
			if(table.startsWith("P")){
				Boolean[] columns = DbUtils.columnsExist(db, table, new String[]{
					"local_info",});
				if(!columns[0]){
					db.execSQL("ALTER TABLE "+table+" ADD COLUMN local_info text ");
				}
			}
		}
		if(c != null){
			c.close();
		}
	}

	/**
	 * Same check-then-add pattern as the 7-to-8 step, for sender_user_type with default -1, so
	 * rows that already exist get -1.
	 */
	public void reflectUpgradeFrom4To5(SQLiteDatabase db) {
		Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
		while(c.moveToNext()){
			String table = c.getString(0);
			if(table.startsWith("P")){
				Boolean[] columns = DbUtils.columnsExist(db, table, new String[]{
					"sender_user_type",});
				if(!columns[0]){
					db.execSQL("ALTER TABLE "+table+" ADD COLUMN sender_user_type interger  not null default -1");
				}
			}
		}
		if(c != null){
			c.close();
		}
	}

	/**
	 * Drops every "P" table and sets the preference of the same name back to 0. The name lacks the
	 * "From" part, so it is not the pattern the upgrade loop builds.
	 */
	public void reflectUpgradeTo4(SQLiteDatabase db) {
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
	/**
	 * Unlike the 4-to-5 and 7-to-8 steps, this step adds its column without first checking whether
	 * the column exists.
	 */
	public void reflectUpgradeFrom1To2(SQLiteDatabase db) {
		Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
		while(c.moveToNext()){
			String table = c.getString(0);
			if(table.startsWith("P")){
				db.execSQL("ALTER TABLE "+table+" ADD COLUMN blob_url varchar(1024)  not null default ");
			}
		}
		if(c != null){
			c.close();
		}
	}
	/**
	 * Adds four columns to each "P" table, with no existence check, one ALTER TABLE per column.
	 */
	public void reflectUpgradeFrom2To3(SQLiteDatabase db) {
		Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
		while(c.moveToNext()){
			String table = c.getString(0);
			if(table.startsWith("P")){
				db.execSQL("ALTER TABLE "+table+" ADD COLUMN source interger  not null default 1");
				db.execSQL("ALTER TABLE "+table+" ADD COLUMN local_timestamp long not null  not null default -1");
				db.execSQL("ALTER TABLE "+table+" ADD COLUMN local_status interger  not null default -1");
				db.execSQL("ALTER TABLE "+table+" ADD COLUMN message_uuid varchar(1024)  not null default -1");
			}
		}
		if(c != null){
			c.close();
		}
	}
	
	/**
	 * Nothing is recreated after the drop; the conversation tables come back only when they are
	 * created again.
	 */
	@Override
	public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		dropAllTables(db);
	}
	
	/**
	 * Lists tables from sqlite_master and drops only those whose name starts with "P", so any
	 * other table is kept.
	 */
	public void dropAllTables(SQLiteDatabase db){
		Cursor c = db.rawQuery("select name from sqlite_master where type='table' order by name", null);
		while(c.moveToNext()){
			String table = c.getString(0);
			if(table.startsWith("P")){
				db.execSQL("DROP TABLE IF EXISTS "+table);
			}
		}
		if(c != null){
			c.close();
		}
	}

}
