/*
 * A single shared store for chat messages, with one table per conversation whose name is
 * ResUtils.buildPrefixedKey(cid). Every method opens the database with openDatabase and later
 * calls closeDatabase. These two methods keep a reference count, so concurrent callers share one
 * writable connection, and it closes only when the last user releases it. A row is located by its
 * message_uuid column. readMessage and insertMessages depend on the same fixed column order of 25
 * columns. A conversation table should be created with createChatTable before it is read or
 * written.
 */
package com.ixraren.jixue.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.util.Log;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.util.DebugLog;
import com.ixraren.jixue.util.ResUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicInteger;

public class ChatMessageStore {

	private static ChatMessageStore instance;
	/**
	 * Static, but only assigned in the constructor, so it is set once getInstance has run.
	 */
	private static ChatDbHelper dbHelper;
	/**
	 * 无默认值， null
	 */
	private SQLiteDatabase database;
	/**
	 * Counts how many callers currently hold the database; each openDatabase must be paired with
	 * exactly one closeDatabase.
	 */
	private AtomicInteger mOpenCounter = new AtomicInteger();

	private ChatMessageStore() {
		dbHelper = new ChatDbHelper(MainApplication.instance);
	}

	/**
	 * Creates the instance lazily; the second null check inside the class lock stops two threads
	 * from both building it.
	 */
	public static ChatMessageStore getInstance() {
		if(instance == null){
			synchronized (ChatMessageStore.class) {
				if(instance == null){
					instance = new ChatMessageStore();
				}
			}
		}
		return instance;
	}
	
	/**
	 * Only the call that moves the count from 0 to 1 opens the database; later callers get the
	 * same object until the count drops back to zero.
	 */
	public synchronized SQLiteDatabase openDatabase(){
		if(mOpenCounter.incrementAndGet() == 1) {
	           database = dbHelper.getWritableDatabase();
	    }
		return database;
	}
	
	/**
	 * The connection is closed only when the last holder releases it, so other callers that still
	 * hold it are unaffected.
	 */
	public synchronized void closeDatabase(){
		if(mOpenCounter.decrementAndGet() == 0) {
            database.close();
		}
	}
	
	/**
	 * 删除数据库的所有内容
	 */
	public boolean clearAllChats(){
		// Drops every "P" table through the helper and returns false only if that throws.
		SQLiteDatabase db = openDatabase();
		try{
			dbHelper.dropAllTables(db);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}finally{
			closeDatabase();
		}
		return true;
	}

	/**
	 * 创建或加载记录,用返回值判断表是否存在
	 * 返回创建聊天表是否成功
	 */
	public boolean createChatTable(String cid){
		String mid = ResUtils.buildPrefixedKey(cid);
		SQLiteDatabase db = openDatabase();
		try {
			// The two index statements use "if not exists", so calling this again for the same
			// conversation does not fail on them.
			db.execSQL(ChatTables.createTableSql(mid));
			db.execSQL("create index if not exists timestampindex on "+ mid+" ( timestamp )");
			db.execSQL("create index if not exists uuidindex on "+ mid+" ( message_uuid )");
		}catch(Exception e){
			if(MainApplication.debugMode){
				e.printStackTrace();
				DebugLog.writeExceptionToFile(e);
				DebugLog.appendToLogFile("message:" + e.getMessage() + "  ------------  mOpenCounter: " + mOpenCounter.get() + "\r\n");
			}
			return false;
		}finally{
			closeDatabase();
		}
		return true;
	}

	/**
	 * 获取数据库中的聊天记录
	 *
	 * @param cid    用户ID
	 * @param limit     获取消息数量的限制
	 * @return 读到的记录数是否达到 limit
	 */
	public boolean queryRecords(String cid, ArrayList<ChatMessage> list, int limit, long t) {
		// The sign of t chooses the filter: a positive t keeps rows newer than t, a negative t
		// keeps rows older than -t, and zero keeps all rows.
		Log.d("123", "getChatRecords cid = " + cid + ", limit = " + limit + ", t = " + t);
		String mid = ResUtils.buildPrefixedKey(cid);
		SQLiteDatabase db = openDatabase();
		String selection = null;
		String[] selectionArgs = null;
		if (t > 0) {
			selection = "timestamp>?";
			selectionArgs =  new String[] { "" + t };
		} else if(t < 0){
			selection = "timestamp<?";
			selectionArgs =  new String[] { "" + (-t) };
		}
		// Rows are sorted newest first and capped at limit; with t = -5000 and limit 20, this
		// returns up to the 20 newest rows with timestamp below 5000.
		Cursor c = db.query(mid, null, selection,  selectionArgs,
				null, null, "timestamp DESC", limit + "");

		// The caller's list is emptied first, so afterwards it holds only this page.
		list.clear();
		while (c.moveToNext()) {
			ChatMessage chatMessage = readMessage(c);
			list.add(chatMessage);
			// The row with type 1000000 is kept but reading stops there, so the result can hold
			// fewer than limit rows even when older rows exist.
			if(chatMessage.type == 1000000){
				Log.d("123", "遇到沟沟 extra_info = " + chatMessage.extraInfo );
				break;
			}
		}
		// Reversing gives oldest-first order for the caller.
		Collections.reverse(list);
		if(c != null){
			c.close();
		}
		closeDatabase();
		// True means a full page was read, so more rows may exist; for example, 20 rows with limit
		// 20 returns true.
		return list.size()>= limit;
	}

	/**
	 * Columns are read by position from a select of all columns, so indexes 0 to 24 must match the
	 * table's column order exactly.
	 */
	private ChatMessage readMessage(Cursor c) {
		ChatMessage chatMessage = new ChatMessage();
		chatMessage.from = c.getString(0);
		chatMessage.senderRole = c.getInt(1);
		chatMessage.timestamp = c.getLong(2);
		chatMessage.senderName = c.getString(3);
		chatMessage.senderPhoto = c.getString(4);
		chatMessage.text = c.getString(5);
		chatMessage.senderId = c.getInt(6);
		chatMessage.blobId = c.getString(7);
		chatMessage.blobName = c.getString(8);
		chatMessage.type = c.getInt(9);
		chatMessage.side = c.getInt(10);
		chatMessage.audioLength = c.getInt(11);
		chatMessage.readFlag = c.getInt(12);
		chatMessage.blobUrl = c.getString(13);
		chatMessage.sendFlag = c.getInt(14);
		chatMessage.ackTime = c.getLong(15);
		chatMessage.version = c.getInt(16);
		chatMessage.uuid = c.getString(17);
		chatMessage.senderUserType = c.getInt(18);
		chatMessage.notShowTimestamp = c.getInt(19);
		chatMessage.channelRole = c.getInt(20);
		chatMessage.extraInfo = c.getString(21);
		chatMessage.extraText = c.getString(22);
		chatMessage.blobThumbnailUrl = c.getString(23);
		chatMessage.blobSize = c.getInt(24);
		return chatMessage;
	}
	
	/**
	 * Inserts list items from index start to the end in one transaction. Any item field that is
	 * null makes bindString throw, and then none of the rows is committed.
	 */
	public void insertMessages(String cid, ArrayList<ChatMessage> list, int start) {
		String mid = ResUtils.buildPrefixedKey(cid);
		SQLiteDatabase db = openDatabase();
		String sql = ChatTables.insertIntoTableSql(mid);
		db.beginTransaction();
		try {
			SQLiteStatement statement = db.compileStatement(sql);
			// Items before start are skipped; if start is at least list.size(), nothing is
			// inserted and an empty transaction is committed.
			for (int i = start; i < list.size(); i++) {
				// Placeholders 1 to 25 follow the same column order as readMessage; number fields
				// are bound as their decimal strings.
				statement.bindString(1, list.get(i).from);
				statement.bindString(2, String.valueOf(list.get(i).senderRole));
				statement.bindLong(3, list.get(i).timestamp);
				statement.bindString(4, list.get(i).senderName);
				statement.bindString(5, list.get(i).senderPhoto);
				statement.bindString(6, list.get(i).text);
				statement.bindString(7, String.valueOf(list.get(i).senderId));
				statement.bindString(8, list.get(i).blobId);
				statement.bindString(9, list.get(i).blobName);
				statement.bindString(10, String.valueOf(list.get(i).type));
				statement.bindString(11, String.valueOf(list.get(i).side));
				statement.bindString(12, String.valueOf(list.get(i).audioLength));
				statement.bindString(13, String.valueOf(list.get(i).readFlag));
				statement.bindString(14, list.get(i).blobUrl);
				statement.bindString(15, String.valueOf(list.get(i).sendFlag));
				statement.bindString(16, String.valueOf(list.get(i).ackTime));
				statement.bindString(17, String.valueOf(list.get(i).version));
				statement.bindString(18, list.get(i).uuid);
				statement.bindString(19, String.valueOf(list.get(i).senderUserType));
				statement.bindString(20, String.valueOf(list.get(i).notShowTimestamp));
				statement.bindString(21, String.valueOf(list.get(i).channelRole));
				statement.bindString(22, list.get(i).extraInfo);
				statement.bindString(23, list.get(i).extraText);
				statement.bindString(24, list.get(i).blobThumbnailUrl);
				statement.bindString(25, String.valueOf(list.get(i).blobSize));
				statement.execute();
				// Bindings are cleared so values from one row can never carry over to the next.
				statement.clearBindings();
			}
			// Reached only when every row succeeds; otherwise endTransaction rolls back the whole
			// batch.
			db.setTransactionSuccessful();

		} catch (Exception e) {
			if(MainApplication.debugMode){
				e.printStackTrace();
			}
		}finally{
			db.endTransaction();
			closeDatabase();
		}
	}
	
	/**
	 * Returns 0 when the query fails, for example when the table does not exist, so an error looks
	 * the same as an empty conversation.
	 */
	public int countRecords(String cid){
		Cursor c = null;
		int num = 0;
		String mid = ResUtils.buildPrefixedKey(cid);
		SQLiteDatabase db = openDatabase();
		try{
			c = db.rawQuery("select count(*) from "+mid, null);
			c.moveToFirst();
			num = c.getInt(0);
		}catch(Exception e){
			if(MainApplication.debugMode){
				e.printStackTrace();
			}
		}finally{
			if(c != null){
				c.close();
			}
			closeDatabase();
		}
		return num;
	}

	public void markAudioRead(String cid, String uuid) {
		String mid = ResUtils.buildPrefixedKey(cid);
		SQLiteDatabase db = openDatabase();
		ContentValues values = new ContentValues();
		// Writes 1 to the column named audio_stutas on the rows whose message_uuid matches.
		values.put("audio_stutas", 1);
		try{
			db.update(mid, values, "message_uuid=?",
					new String[] { uuid });
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			closeDatabase();
		}
	}

	public void updateLocalStatus(String cid, long id, int status) {
		String mid = ResUtils.buildPrefixedKey(cid);
		SQLiteDatabase db = openDatabase();
		ContentValues values = new ContentValues();
		values.put("local_status", status);
		// The numeric id is compared as text, so id 42 matches only a row whose message_uuid is
		// "42".
		db.update(mid, values, "message_uuid=?",
				new String[] { String.valueOf(id) });
		closeDatabase();
	}

	public void updateBlobInfo(String cid, long id, int status,
			String blobId, String blobUrl, String blobName, String uuid) {
		String mid = ResUtils.buildPrefixedKey(cid);
		SQLiteDatabase db = openDatabase();
		ContentValues values = new ContentValues();
		values.put("local_status", status);
		// message_uuid is replaced as well, so after this call the row is found by uuid and no
		// longer by the numeric id.
		values.put("message_uuid", uuid);
		values.put("blob_id", blobId);
		values.put("blob_url", blobUrl);
		values.put("blob_name", blobName);
		db.update(mid, values, "message_uuid=?",
				new String[] { String.valueOf(id) });
		closeDatabase();
	}

	public void deleteMessage(String cid, String uuid) {
		String mid = ResUtils.buildPrefixedKey(cid);
		SQLiteDatabase db = openDatabase();
		// Deletes every row carrying this uuid, not just the first one.
		db.delete(mid, "message_uuid=?", new String[] { uuid });
		closeDatabase();
	}

	/**
	 * Returns the first matching row, or null when no row matches or the query throws.
	 */
	public ChatMessage findMessage(String cid, String uuid) {
		ChatMessage chatMessage = null;
		String mid = ResUtils.buildPrefixedKey(cid);
		SQLiteDatabase db = openDatabase();
		Cursor c = null;
		try{
			c = db.query(mid, null, "message_uuid=?",
					new String[] { uuid }, null, null, null);

			if (c.moveToNext()) {
				chatMessage = readMessage(c);
			}
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			if(c != null){
				c.close();
			}
			closeDatabase();
		}
		return chatMessage;
	}

	public void updateMessageExtra(String cid, ChatMessage chatMessage) {
		String mid = ResUtils.buildPrefixedKey(cid);
		SQLiteDatabase db = openDatabase();
		ContentValues values = new ContentValues();
		values.put("timestamp", chatMessage.timestamp);
		values.put("extra_info", chatMessage.extraInfo);
		db.update(mid, values, "message_uuid=?",
				new String[] { String.valueOf(chatMessage.uuid) });
		closeDatabase();
	}
	
	
}
