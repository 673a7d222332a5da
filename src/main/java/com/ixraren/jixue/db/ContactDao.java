/*
 * Stores the current user's contacts in the per-user contact table and mirrors them in an
 * in-memory map keyed by cid. One lazily created instance is shared, and each getInstance call
 * runs reload, which creates the table if it is missing and rebuilds the map from disk. Database
 * work is bracketed by openDatabase and closeDatabase, which share one handle counted by
 * openCount. syncContacts merges an incoming contact list into both the map and the table, and
 * reports what changed.
 */
package com.ixraren.jixue.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.contact.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;

public class ContactDao {

	/**
	 * Built with the application instance, so its lifetime is not tied to any screen.
	 */
	private ContactDbHelper dbHelper = null;
	private SQLiteDatabase database;
	/**
	 * Number of openDatabase calls not yet matched by closeDatabase. The shared handle stays open
	 * while this is above zero.
	 */
	private AtomicInteger openCount = new AtomicInteger();

	/**
	 * Cache of contacts keyed by cid. It is null after clearCache until the next reload.
	 */
	private HashMap<String, Contact> contacts;
	
	private static ContactDao instance;
	private ContactDao(){
        dbHelper = new ContactDbHelper(MainApplication.instance);
	}
	/**
	 * The double-checked lock creates the instance only once. reload still runs on every call, so
	 * each call re-reads the whole contact table.
	 */
	public static ContactDao getInstance(){
		if(instance == null){
			synchronized(ContactDao.class){
				if(instance == null){
					instance = new ContactDao();
				}
			}
		}
		instance.reload();
		return instance;
	}

	/**
	 * Only the call that raises the count from 0 to 1 fetches the writable database. Nested calls
	 * get the same handle back.
	 */
	public synchronized SQLiteDatabase openDatabase() {
		if (openCount.incrementAndGet() == 1) {
			database = dbHelper.getWritableDatabase();
		}
		return database;
	}

	/**
	 * Must be paired with exactly one earlier openDatabase. The handle is closed only when the
	 * last outstanding user releases it.
	 */
	public synchronized void closeDatabase() {
		if (openCount.decrementAndGet() == 0) {
			database.close();
		}
	}
	/**
	 * The table is created first, so the query in loadContacts does not hit a missing table.
	 */
	public synchronized void reload() {
		createTable();
		contacts = loadContacts();
	}
	
	public synchronized void clearCache(){
		contacts.clear();
		contacts = null;
	}
	
	/**
	 * Returns the live cache map itself, so callers see later changes to it. Once the cache is
	 * cleared, a new empty map is returned instead.
	 */
	public HashMap<String, Contact> getContacts(){
		return contacts == null ? new HashMap<String, Contact>() : contacts;
	}
	/**
	 * Returns 2 when the cache is null or nothing changed. Otherwise the value comes from the last
	 * assignment below. In full mode, cached cids missing from list are deleted; incremental mode
	 * only adds and updates.
	 */
	public synchronized int syncContacts(HashMap<String, Contact> list, boolean incremental){
		if(contacts == null) return 2;
		int result = 2;
		if (!incremental) {
			// Cids are collected first and deleted afterwards, because deleteContact removes
			// entries from contacts and changing the map during this iteration would throw
			// ConcurrentModificationException.
			ArrayList<String> delCids = new ArrayList<String>();
			Iterator iterator = contacts.entrySet().iterator();
			while (iterator.hasNext()) {
				Map.Entry entry = (Map.Entry) iterator.next();
				String cid = (String) entry.getKey();
				if (!list.containsKey(cid)) {
					delCids.add(cid);
				}
			}
			if (delCids.size() > 0) {
				result = 1;
			}
			for (int i = 0; i < delCids.size(); i++) {
				this.deleteContact((String) delCids.get(i));
			}
		}
		
		Iterator iterator = list.entrySet().iterator(); 
		while (iterator.hasNext()) {
			Map.Entry entry = (Map.Entry) iterator.next();
		    String cid  = (String) entry.getKey();
		    Contact contact = (Contact) list.get(cid);
		    Contact tmp = contacts.get(cid);
		    if(tmp != null){
		    	// Only contacts that differ by Contact.equals are written, so unchanged rows cause
		    	// no database update.
		    	if(!contact.equals(tmp)){
		    		contacts.put(contact.cid, contact);
			    	this.updateContact(contact);
			    	result = 1;
		    	}
		    }else{
		    	contacts.put(contact.cid, contact);
		    	// Because a later changed contact sets result back to 1, the outcome depends on
		    	// map iteration order. For example, a new contact followed by a changed one
		    	// returns 1, while the reverse order returns 0.
		    	if(result != 0){
		    		result = 0;
		    	}
		    	this.insertContact(contact);
		    }
		}
		return result;
	}
	
	/**
	 * The cid is removed from the cache even when there is no table name. In that case the method
	 * returns false and the table is left untouched.
	 */
	public boolean deleteContact(String cid){
		contacts.remove(cid);
		String tableName = ChatTables.getContactTableName();
		if(tableName != null){
			contacts.remove(cid);
			SQLiteDatabase database = openDatabase();
			database.delete(tableName, "cid=?", new String[] { cid });
			closeDatabase();
			return true;
		}
		return false;
	}
	/**
	 * cid is used only in the where clause and is not among the updated values, so a contact's key
	 * never changes here.
	 */
	private void updateContact(Contact contact) {
		String tableName = ChatTables.getContactTableName();
		if (tableName != null) {
			SQLiteDatabase database = openDatabase();
			ContentValues values = new ContentValues();
			values.put("name", contact.name);
			values.put("pid", contact.pid);
			values.put("photo", contact.photo);
			values.put("sortname", contact.sortName);
			values.put("chat_type", contact.chatType);
			values.put("user_type", contact.userType);
			values.put("channel_type", contact.channel_type);
			values.put("extra_info", contact.extra_info);
			database.update(tableName, values, "cid=?", new String[] { contact.cid });
			closeDatabase();
		}
	}

	/**
	 * Does nothing when there is no table name or the contact is null.
	 */
	private void insertContact(Contact contact) {
		String tableName = ChatTables.getContactTableName();
		if ((tableName != null) && (contact != null)) {
			SQLiteDatabase database = openDatabase();
			ContentValues values = new ContentValues();
			values.put("name", contact.name);
			values.put("cid", contact.cid);
			values.put("pid", contact.pid);
			values.put("photo", contact.photo);
			values.put("sortname", contact.sortName);
			values.put("chat_type", contact.chatType);
			values.put("user_type", contact.userType);
			values.put("channel_type", contact.channel_type);
			values.put("extra_info", contact.extra_info);
			
			database.insert(tableName, null, values);
			closeDatabase();
		}
	}
	
	/**
	 * If a row fails to read, for example from a JSONException in readContact, the rows read
	 * before it are kept. The finally block always rebalances openCount. When two rows share a
	 * cid, the later row wins.
	 */
	public synchronized HashMap<String, Contact> loadContacts() {
		HashMap<String, Contact> contacts = new HashMap<String, Contact>();
		Cursor cursor = openDatabase().query(ChatTables.getContactTableName(), null, null, null, null, null, null, null);
		try{
			while (cursor.moveToNext()) {
				Contact contact = this.readContact(cursor);
				contacts.put(contact.cid, contact);
			}
		}catch (Exception e){
			if(MainApplication.debugMode){
				e.printStackTrace();
			}
		}finally {
            if(cursor != null){
                cursor.close();
            }
            closeDatabase();
        }
        return contacts;
	}
	
	/**
	 * Returns null for an empty table name, no matching row, or a read failure. Returning from
	 * inside try still runs finally, which closes the cursor and the database.
	 */
	public synchronized Contact getContact(String cid){
		String tableName = ChatTables.getContactTableName();
		if(!TextUtils.isEmpty(tableName)){
			SQLiteDatabase database = openDatabase();
			Cursor cursor=null;
			try{
				cursor = database.query(tableName, null, "cid=?", new String[]{cid}, null, null, null);
				if(cursor.moveToNext()){
					return readContact(cursor);
				}
			}catch (Exception e){
				if(MainApplication.debugMode){
					e.printStackTrace();
				}
			}finally {
				if(cursor != null){
					cursor.close();
				}
				closeDatabase();
			}
		}
		return null;
	}
	/**
	 * The query asks for all columns, so these indexes follow the column order in
	 * ChatTables.createContactTableSql. Name, cid and pid, in that order, go to the constructor.
	 * Reordering those columns would shift every field read here.
	 */
	private Contact readContact(Cursor cursor) throws JSONException{
		Contact contact = new Contact(cursor.getString(0), cursor.getString(1), cursor.getInt(2));
		
		contact.photo = cursor.getString(3);
		contact.sortName = cursor.getString(4);
		contact.chatType = cursor.getInt(5);
		contact.userType = cursor.getInt(6);
		contact.channel_type = cursor.getInt(7);
		contact.extra_info = cursor.getString(8);
		contact.extra_object =  Contact.getExtraObject(contact.chatType, contact.extra_info);
		
		return contact;
	}
	/**
	 * The database is opened before the name check, so the null branch must also call
	 * closeDatabase to keep openCount balanced.
	 */
	private boolean createTable(){
		SQLiteDatabase database = openDatabase();
		String tableName = ChatTables.getContactTableName();
		if(tableName == null){
			closeDatabase();
			return false;
		}
		database.execSQL(ChatTables.createContactTableSql());
		closeDatabase();
		return true;
	}
	/**
	 * Reads from the table rather than the cache, and orders the rows by sortname, which
	 * loadContacts does not.
	 */
	public synchronized ArrayList<Contact> getContactList() {
		ArrayList<Contact> list = new ArrayList<Contact>();
		Cursor cursor = openDatabase().query(ChatTables.getContactTableName(), null, null, null, null, null, "sortname", null);
		try {
			while (cursor.moveToNext()) {
				Contact contact = this.readContact(cursor);
				list.add(contact);
			}
		} catch (Exception e) {
			if(MainApplication.debugMode){
				e.printStackTrace();
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			closeDatabase();
		}
		return list;
	}
}
