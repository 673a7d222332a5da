package com.ixraren.jixue.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens contact.db. The per-user contact tables are created on demand by ContactDao, so there is
 * nothing to create here, and with one version there is nothing to upgrade.
 */
public class ContactDbHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "contact.db";
	private static final int DB_VERSION = 1;

	public ContactDbHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
