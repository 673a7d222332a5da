/*
 * Builds the SQL text for three kinds of table: a per-user message list table, a per-user contact
 * table, and chat tables whose names the caller supplies. The message and contact table names are
 * TABLE_PREFIX followed by Md5Utils.stringMd5 of a fixed word joined with the logged-in user's id,
 * so each user gets separate tables. Each create builder and its insert builder are concatenated
 * from the same column names in the same order. The matching VALUES_n_PLACEHOLDERS constant has
 * one "?" per column, so values bound to an insert must follow the create order.
 */
package com.ixraren.jixue.db;

import com.cybetor.util.Md5Utils;
import com.ixraren.jixue.activity.MainApplication;

public class ChatTables {
	/**
	 * Prepended to the hashed names from getMessageTableName and getContactTableName, so those
	 * names always begin with this letter.
	 */
	public static final String TABLE_PREFIX = "P";
	public static final String CHAT_PREFIX = "C";
	public static final String COLUMN_SEND_FROM = "send_from";
	public static final String COLUMN_MSG_TEXT = "msg_text";
	/**
	 * Lists every table name in the open SQLite database, sorted alphabetically.
	 */
	public static final String QUERY_TABLE_NAMES = "select name from sqlite_master where type='table' order by name";
	/**
	 * Fragments for an ALTER TABLE statement that adds a column with a default. Like the type
	 * fragments below, they carry their own surrounding spaces so they can be concatenated
	 * straight after a name.
	 */
	public static final String ADD_COLUMN_CLAUSE = " ADD COLUMN ";
	public static final String NOT_NULL_DEFAULT = " not null default ";
	public static final String CREATE_TABLE_IF_NOT_EXISTS = "create table if not exists ";
	/**
	 * Type fragments appended directly after a column name inside the create statements below.
	 */
	public static final String VARCHAR_1024_NOT_NULL = " varchar(1024) not null ";
	public static final String VARCHAR_1024 = " varchar(1024) ";
	public static final String TEXT_NOT_NULL = " text not null ";
	public static final String TEXT = " text ";
	public static final String LONG_NOT_NULL_TYPE = " long not null ";
	public static final String LONG_NOT_NULL_COLUMN = " long not null ";
	public static final String INTEGER_NOT_NULL = " interger not null ";
	public static final String INTEGER = " interger ";
	/**
	 * Joins column definitions and column names in every builder below.
	 */
	public static final String COLUMN_SEPARATOR = " , ";
	public static final String OPEN_PAREN = " ( ";
	public static final String CLOSE_PAREN = " ) ";
	/**
	 * The 9, 14 and 25 placeholders match the column counts of insertContactSql, insertMessageSql
	 * and insertIntoTableSql respectively.
	 */
	public static final String VALUES_9_PLACEHOLDERS = " values (?, ?, ?, ?, ?, ?, ?, ?, ?) ";
	public static final String VALUES_14_PLACEHOLDERS = " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
	public static final String VALUES_25_PLACEHOLDERS = " values (?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?) ";
	/**
	 * Words hashed together with the user id to form per-user table names.
	 */
	public static final String MESSAGE_TABLE = "message";
	public static final String CONTACT_TABLE = "contact";
	public static final String XUETUAN_TABLE = "xuetuan";
	
	/**
	 * For userId 42 this returns "P" + stringMd5("message42"). When userId is zero or negative it
	 * returns null, and the builders below do not check for that before concatenating.
	 */
	public static String getMessageTableName(){
		return MainApplication.userInfo.userId > 0 ? TABLE_PREFIX + Md5Utils.stringMd5(MESSAGE_TABLE + MainApplication.userInfo.userId) : null;
	}
	/**
	 * Empties the message table but keeps the table and its columns.
	 */
	public static String clearMessageSql(){
		return "DELETE FROM "+getMessageTableName()+";";
	}
	/**
	 * "if not exists" lets this run each time a user's tables are prepared, without failing when
	 * the table is already there. All 14 columns are declared not null.
	 */
	public static String createMessageTableSql(){
		return CREATE_TABLE_IF_NOT_EXISTS + getMessageTableName() + OPEN_PAREN
				+ "cid" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR 
				+ "name" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR 
				+ "photo" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR 
				+ "last_chat_time" + LONG_NOT_NULL_COLUMN + COLUMN_SEPARATOR 
				+ "last_chat_text" + TEXT_NOT_NULL + COLUMN_SEPARATOR
				+ "unread" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "pid" + INTEGER_NOT_NULL + COLUMN_SEPARATOR 
				+ "list_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "chat_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "last_chat_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR 
				+ "extra_info" + TEXT_NOT_NULL + COLUMN_SEPARATOR 
				+ "user_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR 
				+ "channel_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR 
				+ "is_ated" + INTEGER_NOT_NULL 
				+ CLOSE_PAREN;
	}
	/**
	 * Lists the 14 columns in the same order as createMessageTableSql, for positional binding to
	 * VALUES_14_PLACEHOLDERS.
	 */
	public static String insertMessageSql(){
		return "insert into " + getMessageTableName() + OPEN_PAREN
				+ "cid" + COLUMN_SEPARATOR 
				+ "name" + COLUMN_SEPARATOR 
				+ "photo" + COLUMN_SEPARATOR 
				+ "last_chat_time" + COLUMN_SEPARATOR
				+ "last_chat_text" + COLUMN_SEPARATOR
				+ "unread" + COLUMN_SEPARATOR
				+ "pid" + COLUMN_SEPARATOR
				+ "list_type" + COLUMN_SEPARATOR
				+ "chat_type" + COLUMN_SEPARATOR
				+ "last_chat_type" + COLUMN_SEPARATOR 
				+ "extra_info" + COLUMN_SEPARATOR 
				+ "user_type" + COLUMN_SEPARATOR 
				+ "channel_type" + COLUMN_SEPARATOR 
				+ "is_ated"
				+ CLOSE_PAREN
				+ VALUES_14_PLACEHOLDERS;
	}
	
	/**
	 * Same naming scheme as getMessageTableName, hashing "contact" plus the user id. Returns null
	 * when no user id above zero is set.
	 */
	public static String getContactTableName(){
		return MainApplication.userInfo.userId > 0 ? TABLE_PREFIX + Md5Utils.stringMd5(CONTACT_TABLE + MainApplication.userInfo.userId) : null;
	}
	/**
	 * Unlike the message table, extra_info here has no not null constraint. ContactDao.readContact
	 * reads these columns by position, so their order here matters.
	 */
	public static String createContactTableSql() {
		return CREATE_TABLE_IF_NOT_EXISTS + getContactTableName() + OPEN_PAREN
				+ "name" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR
				+ "cid" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR
				+ "pid" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "photo" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR
				+ "sortname" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR
				+ "chat_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR 
				+ "user_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR 
				+ "channel_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR 
				+ "extra_info" + TEXT
				+ CLOSE_PAREN;
	}
	/**
	 * Nine columns in create order, bound positionally to VALUES_9_PLACEHOLDERS.
	 */
	public static String insertContactSql(){
		return "insert into " + getContactTableName() + OPEN_PAREN
				+ "name" + COLUMN_SEPARATOR
				+ "cid" + COLUMN_SEPARATOR
				+ "pid" + COLUMN_SEPARATOR
				+ "photo" + COLUMN_SEPARATOR
				+ "sortname" + COLUMN_SEPARATOR
				+ "chat_type" + COLUMN_SEPARATOR 
				+ "user_type" + COLUMN_SEPARATOR 
				+ "channel_type" + COLUMN_SEPARATOR 
				+ "extra_info"
				+ CLOSE_PAREN
				+ VALUES_9_PLACEHOLDERS;
	}

	/**
	 * Uses the given name as is, with no prefix or hashing. extra_info, local_info and
	 * blob_thumbnail_url may be null, and every other column is not null.
	 */
	public static String createTableSql(String tableName) {
		return CREATE_TABLE_IF_NOT_EXISTS
				+ tableName
				+ OPEN_PAREN
				+ COLUMN_SEND_FROM + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR 
				+ "uid" + INTEGER_NOT_NULL + COLUMN_SEPARATOR 
				+ "timestamp" + LONG_NOT_NULL_TYPE + COLUMN_SEPARATOR 
				+ "sender_name" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR
				+ "photo" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR 
				+ COLUMN_MSG_TEXT + TEXT_NOT_NULL + COLUMN_SEPARATOR 
				+ "send_id" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "blob_id" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR
				+ "blob_name" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR 
				+ "msg_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR 
				+ "item_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "audio_length" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "audio_stutas" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "blob_url" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR
				+ "source" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "local_timestamp" + LONG_NOT_NULL_TYPE + COLUMN_SEPARATOR
				+ "local_status" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "message_uuid" + VARCHAR_1024_NOT_NULL + COLUMN_SEPARATOR
				+ "sender_user_type" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "not_show_timestamp" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "channel_role" + INTEGER_NOT_NULL + COLUMN_SEPARATOR
				+ "extra_info" + TEXT + COLUMN_SEPARATOR
				+ "local_info" + TEXT + COLUMN_SEPARATOR
				+ "blob_thumbnail_url" + TEXT + COLUMN_SEPARATOR
				+ "blob_size" + INTEGER_NOT_NULL
				+ CLOSE_PAREN;
	}
	/**
	 * The 25 columns follow createTableSql's order exactly, so the Nth bound value fills the Nth
	 * column declared there.
	 */
	public static String insertIntoTableSql(String tableName) {
		return "insert into " + tableName + OPEN_PAREN
				+ COLUMN_SEND_FROM + COLUMN_SEPARATOR + "uid" + COLUMN_SEPARATOR 
				+ "timestamp" + COLUMN_SEPARATOR + "sender_name" + COLUMN_SEPARATOR
				+ "photo" + COLUMN_SEPARATOR
				+ COLUMN_MSG_TEXT + COLUMN_SEPARATOR 
				+ "send_id" + COLUMN_SEPARATOR
				+ "blob_id" + COLUMN_SEPARATOR
				+ "blob_name" + COLUMN_SEPARATOR 
				+ "msg_type" + COLUMN_SEPARATOR 
				+ "item_type" + COLUMN_SEPARATOR
				+ "audio_length" + COLUMN_SEPARATOR
				+ "audio_stutas" + COLUMN_SEPARATOR
				+ "blob_url" + COLUMN_SEPARATOR
				+ "source" + COLUMN_SEPARATOR
				+ "local_timestamp" + COLUMN_SEPARATOR
				+ "local_status" + COLUMN_SEPARATOR
				+ "message_uuid" + COLUMN_SEPARATOR
				+ "sender_user_type" + COLUMN_SEPARATOR
				+ "not_show_timestamp" + COLUMN_SEPARATOR
				+ "channel_role" + COLUMN_SEPARATOR
				+ "extra_info" + COLUMN_SEPARATOR
				+ "local_info" + COLUMN_SEPARATOR
				+ "blob_thumbnail_url" + COLUMN_SEPARATOR
				+ "blob_size"
				+ CLOSE_PAREN
				+ VALUES_25_PLACEHOLDERS;
	}

}
