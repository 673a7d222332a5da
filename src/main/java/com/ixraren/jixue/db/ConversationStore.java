/*
 * Keeps a per-user list of conversation summaries, keyed by cid, both in a HashMap cache and in an
 * SQLite table whose name comes from ChatTables. The single instance shares one database handle
 * through reference counting: every method that touches the table pairs getDatabase with
 * closeDatabase. getInstance calls refresh on every call, so the table is created and seeded if
 * needed and the cache is reloaded from disk each time. syncConversations merges a server list
 * into the cache and table, and its result code and changeList tell the caller what to redraw.
 * Read-state changes are written to the row and announced with a "msg.changed" broadcast.
 */
package com.ixraren.jixue.db;

import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.contact.Contact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONException;
import org.json.JSONObject;

public class ConversationStore
{
    /**
     * Shared writable handle, opened only when openCount goes from 0 to 1.
     */
    private SQLiteDatabase database;
    /**
     * Number of callers currently holding the handle. Nested calls, such as initTable calling
     * tableExists, raise it to 2 and only the last matching close releases the handle.
     */
    private AtomicInteger  openCount = new AtomicInteger();
    // cid为key，ChatMessage2为value
    private HashMap<String, ChatMessage2> conversations;
    /**
     * Built with MainApplication.instance as its context, so the application must exist before the
     * first getInstance call.
     */
    private MsgDbHelper dbHelper = null;

    private static ConversationStore instance = null;
    
    private ConversationStore() {
        dbHelper = new MsgDbHelper(MainApplication.instance);
    }
    
    /**
     * Double-checked lock so that only one instance is ever built.
     */
    public static ConversationStore getInstance()
    {
        if (instance == null)
        {
            synchronized (ConversationStore.class)
            {
                if (instance == null)
                    instance = new ConversationStore();
            }
        }

        // Runs on every call, not just the first one, so each getInstance does a table check and a
        // full re-query. Edits made only to the cache are replaced by the table's contents.
        instance.refresh();
        return instance;
    }

    /**
     * Example: with openCount at 0, a call raises it to 1 and opens the handle. A nested call
     * raises it to 2 and returns the same handle.
     */
    public synchronized SQLiteDatabase getDatabase() {
        if (openCount.incrementAndGet() == 1) {
            database = dbHelper.getWritableDatabase();
        }
        return database;
    }

    /**
     * Each call must match one getDatabase call. The handle is closed only when the count returns
     * to 0, so a missing close keeps it open and an extra close runs the count below zero.
     */
    public synchronized void closeDatabase() {
        if(openCount.decrementAndGet() == 0) {
            database.close();
        }
    }

    /**
     * initTable must run first because the query reads a table that may not exist yet.
     */
    public synchronized void refresh() {
        initTable();
        conversations = queryConversations();
    }

    /**
     * After this, getConversations returns empty maps and the sync methods return 2 until refresh
     * runs again.
     */
    public synchronized void clearCache() {
        conversations.clear();
        conversations = null;
    }

    /**
     * Returns the live cache, not a copy, so changes the caller makes show up here. When the cache
     * is null, a new empty map is returned that is not stored.
     */
    public HashMap<String, ChatMessage2> getConversations()
    {
        if (conversations == null) {
            return new HashMap<String, ChatMessage2>();
        }
        return conversations;
    }

    /**
     * Merges a list from the server. Indexes of entries that gained unread status are appended to
     * changeList, and every cid in cids is dropped from the cache and the table. The code 3 can be
     * overwritten: a later insert or change sets it to 0 or 1. For example, with one invalid cid,
     * ret becomes 3, and a changed entry whose localStatus did not rise then sets it to 1.
     */
    public synchronized int syncConversations(ArrayList<ChatMessage2> items, ArrayList<Integer> changeList, boolean isFinished, ArrayList<String> cids)
    {
        // 0: 更新了速递、需要刷新
        // 1: 有对话框，但是没有动态更新速递
        // 2: 没有改变任何对话框
        // 3: 有删除任何对话
        int ret = 2;
        // 没有合法uid，不进行任何操作
        if (MainApplication.userInfo.userId <= 0) {
            // Any userId of zero or below stops the merge.
            return ret;
        }

        if (conversations == null) {
            return ret;
        }

        // Before the list is finished, cached conversations that are missing from items are
        // removed. Entries with serverId 1000 or 2000 are always kept; initTable seeds those rows
        // with pid 1000 and 2000.
        if (!isFinished) {
            // Keys are collected first and removed afterwards, because removing from the map while
            // iterating its entrySet would throw ConcurrentModificationException.
            ArrayList<String> cidList = new ArrayList<String>();
            for(Map.Entry<String, ChatMessage2> entry : conversations.entrySet()) {
                String key = entry.getKey();
                ChatMessage2 value = entry.getValue();
                boolean findFlag = false;
                if (2000 == value.serverId || 1000 == value.serverId) {
                    findFlag = true;
                } else {
                    for (int i = 0; i < items.size(); i++) {
                        // items is matched by senderName, which is the cid key used throughout the
                        // cache and the table.
                        if (key.equals(items.get(i).senderName)) {
                            findFlag = true;
                            break;
                        }
                    }
                }
                if (!findFlag) {
                    cidList.add(key);
                }
            }

            // 删除已经不存在的对话
            for (int i = 0; i < cidList.size(); i++) {
                conversations.remove(cidList.get(i));
                removeConversation(cidList.get(i));
            }
        }

        // 无效的cid数量
        int invalidCount = cids.size();
        if (invalidCount > 0) {
            for (int i = 0; i < invalidCount; i++) {
                conversations.remove(cids.get(i));
                removeConversation(cids.get(i));
            }

            ret = 3;
        } else {
            ret = 2;
        }
        
        // 同步数据库
        ChatMessage2 oldMsg;
        // The cache is updated before each row write, so the cache and the table stay in step one
        // item at a time.
        for (int i = 0; i < items.size(); ++i)
        {
            ChatMessage2 msg = items.get(i);
            // 已经存在的对话
            oldMsg = conversations.get(msg.senderName);

            if (oldMsg != null)
            {
                // 有更新需要
                if (!msg.isSameChat(oldMsg))
                {
                    // 有变化，直接更新内存和数据库
                    if (msg.localStatus > oldMsg.localStatus)
                    {
                        changeList.add(i);
                        ret = 0;
                    }
                    else if (ret != 0)
                    {
                        ret = 1;
                    }
                    conversations.put(msg.senderName, msg);
                    updateConversationRow(msg);
                }
            }
            else
            {
                // 新增速递
                if (msg.localStatus > 0) {
                    // 未读消息，添加到更新列表
                    conversations.put(msg.senderName, msg);
                    changeList.add(i);
                    insertConversationRow(msg);
                    ret = 0;
                } else {
                    // 添加到内存和数据库就行了
                    conversations.put(msg.senderName, msg);
                    if (ret != 0)
                    {
                        ret = 1;
                    }
                    
                    insertConversationRow(msg);
                }
            }
        }

        return ret;
    }

    /**
     * Same merge as syncConversations without the finished flag or invalid-cid list. Every cached
     * conversation that is missing from items is removed, including the 1000 and 2000 entries, and
     * only a userId of exactly -1 stops it.
     */
    private synchronized int syncConversationsAndNotify(ArrayList<ChatMessage2> items, ArrayList<Integer> changeList) {
        // 0: 更新了速递、需要刷新
        // 1: 有对话框，但是没有动态更新速递
        // 2: 没有改变任何对话框
        int ret = 2;
        // 没有合法uid，不进行任何操作
        if (MainApplication.userInfo.userId == -1) {
            return ret;
        }

        if (conversations == null) {
            return ret;
        }

        ArrayList<String> cidList = new ArrayList<String>();
        for(Map.Entry<String, ChatMessage2> entry : conversations.entrySet()) {
            String key = entry.getKey();
            boolean findFlag = false;
            for (int i = 0; i < items.size(); i++) {
                if (key.equals(items.get(i).senderName)) {
                    findFlag = true;
                    break;
                }
            }
            if (!findFlag) {
                cidList.add(key);
            }
        }

        for (int i = 0; i < cidList.size(); i++) {
            conversations.remove(cidList.get(i));
            removeConversation(cidList.get(i));
        }

        // 同步数据库
        ChatMessage2 oldMsg;
        for (int i = 0; i < items.size(); ++i)
        {
            ChatMessage2 msg = items.get(i);
            // 已经存在的对话
            oldMsg = conversations.get(msg.senderName);

            if (oldMsg != null)
            {
                // 有更新需要
                if (!msg.isSameChat(oldMsg))
                {
                    // 有变化，直接更新内存和数据库
                    if (msg.localStatus > oldMsg.localStatus)
                    {
                        changeList.add(i);
                        ret = 0;
                    }
                    else if (ret != 0)
                    {
                        ret = 1;
                    }
                    conversations.put(msg.senderName, msg);
                    updateConversationRow(msg);
                }
            }
            else
            {
                // 新增速递
                if (msg.localStatus > 0) {
                    // 未读消息，添加到更新列表
                    conversations.put(msg.senderName, msg);
                    changeList.add(i);
                    ret = 0;
                    insertConversationRow(msg);
                } else {
                        // 添加到内存和数据库就行了
                        conversations.put(msg.senderName, msg);
                        if (ret != 0)
                        {
                            ret = 1;
                        }
                        
                        insertConversationRow(msg);
                }
            }
        }

        return ret;
    }


    /**
     * Removes the cid from the cache even when the table name is null, but returns true only when
     * the row delete was issued. The return value does not depend on whether any row matched.
     */
    public boolean removeConversation(String cid) {
        boolean ret = false;
        conversations.remove(cid);
        String table = ChatTables.getMessageTableName();
        if (table != null) {
            conversations.remove(cid);
            SQLiteDatabase db = getDatabase();
            db.delete(table, "cid=?", new String[]{cid});
            closeDatabase();
            ret = true;
        }
        return ret;
    }

    /**
     * Rewrites the display columns of an existing row matched by cid. The pid, list_type and
     * chat_type columns are left unchanged, and the nickname field goes to photo while avatar goes
     * to name, as in insertConversationRow and queryConversations.
     */
    private void updateConversationRow(ChatMessage2 msg) {
        String table = ChatTables.getMessageTableName();
        if (table != null) {
            SQLiteDatabase db = getDatabase();
            ContentValues values = new ContentValues();
            values.put("unread", msg.localStatus);
            values.put("last_chat_text", msg.text);
            values.put("last_chat_time", msg.timestamp);
            values.put("last_chat_type", msg.contentType);
            values.put("photo", msg.nickname);
            values.put("name", msg.avatar);
            values.put("extra_info", msg.chatId);
            values.put("user_type", msg.sendState);
            values.put("channel_type", msg.retryCount);
            values.put("is_ated", msg.sortOrder);
            db.update(table, values, "cid=?", new String[]{msg.senderName});
            closeDatabase();
        }
    }
    
    /**
     * Writes every column, including the type columns that updateConversationRow leaves out. A
     * null msg is ignored.
     */
    private void insertConversationRow(ChatMessage2 msg) {
        String table = ChatTables.getMessageTableName();
        if (table != null && msg != null) {
            SQLiteDatabase db = getDatabase();
            ContentValues values = new ContentValues();
            values.put("cid", msg.senderName);
            values.put("name", msg.avatar);
            values.put("photo", msg.nickname);
            values.put("last_chat_time", msg.timestamp);
            values.put("last_chat_text", msg.text);
            values.put("last_chat_type", msg.contentType);
            values.put("unread", msg.localStatus);
            values.put("pid", msg.serverId);
            values.put("list_type", msg.chatType);
            values.put("chat_type", msg.extraType);
            values.put("extra_info", msg.chatId);
            values.put("user_type", msg.sendState);
            values.put("channel_type", msg.retryCount);
            values.put("is_ated", msg.sortOrder);
            db.insert(table, null, values);
            closeDatabase();
        }
    }

    /**
     * Builds a new map instead of filling the field, and refresh assigns it. Any exception, such
     * as a missing table, is caught, and the rows read so far are returned.
     */
    public synchronized HashMap<String, ChatMessage2> queryConversations() {
        Cursor c = null;
        HashMap<String, ChatMessage2> conversations = new HashMap<String, ChatMessage2>();
        SQLiteDatabase db = getDatabase();
        try {
            c = db.query(ChatTables.getMessageTableName(), null, null, null, null, null, null, null);
            while (c.moveToNext()) {
                // Columns are read by position, so this order must match the table layout that
                // ChatTables creates: position 0 is the cid, which becomes the map key.
                ChatMessage2 msg = new ChatMessage2(0, 0);
                msg.senderName = c.getString(0);
                msg.avatar = c.getString(1);
                msg.nickname = c.getString(2);
                msg.timestamp = c.getLong(3);
                msg.text = c.getString(4);
                msg.localStatus = c.getInt(5);
                msg.serverId = c.getInt(6);
                msg.chatType = c.getInt(7);
                msg.extraType = c.getInt(8);
                msg.contentType = c.getInt(9);
                msg.chatId = c.getString(10);
                msg.sendState = c.getInt(11);
                msg.retryCount = c.getInt(12);
                msg.sortOrder = c.getInt(13);
                // extra is derived from the fields just filled in, so it must be computed after
                // them.
                msg.extra = ChatMessage2.getExtra(msg);
                conversations.put(msg.senderName, msg);
            }
        } catch (Exception e) {
            if (MainApplication.debugMode) e.printStackTrace();
        } finally {
            if (c != null) {
                c.close();
            }
            closeDatabase();
        }
        return conversations;
    }

    /**
     * Creates the table and seeds two fixed conversations for the current user, cids
     * "P:1000:<userId>" and "P:2000:<userId>". It returns false only when there is no table name.
     */
    private boolean initTable() {
        String table = ChatTables.getMessageTableName();
        if (table != null) {
            SQLiteDatabase db = getDatabase();
            if (!tableExists(table)) {
                String queryStr = ChatTables.createMessageTableSql();
                db.execSQL(queryStr);
                ContentValues xuetuanCv = new ContentValues();
                xuetuanCv.put("cid", "P:1000:" + MainApplication.userInfo.userId);
                xuetuanCv.put("name", "学团管管");
                xuetuanCv.put("photo", "");
                // The timestamp is milliseconds multiplied by 1000, which puts a fresh seed row at
                // the top by time.
                xuetuanCv.put("last_chat_time", System.currentTimeMillis() * 1000);
                xuetuanCv.put("last_chat_text", "");
                xuetuanCv.put("unread", "0");
                xuetuanCv.put("pid", "1000");
                xuetuanCv.put("list_type", "2");
                xuetuanCv.put("chat_type", "20");
                xuetuanCv.put("last_chat_type", "1");
                xuetuanCv.put("extra_info", "");
                xuetuanCv.put("user_type", 101);
                xuetuanCv.put("channel_type", 10);
                xuetuanCv.put("is_ated", 0);
                ContentValues sixinCv = new ContentValues();
                sixinCv.put("cid", "P:2000:" + MainApplication.userInfo.userId);
                sixinCv.put("name", "学团私信");
                sixinCv.put("photo", "");
                sixinCv.put("last_chat_time", System.currentTimeMillis() * 1000);
                sixinCv.put("last_chat_text", "");
                sixinCv.put("unread", "0");
                sixinCv.put("pid", "2000");
                sixinCv.put("list_type", "3");
                sixinCv.put("chat_type", "21");
                sixinCv.put("last_chat_type", "1");
                sixinCv.put("extra_info", "");
                sixinCv.put("user_type", 102);
                sixinCv.put("channel_type", 20);
                sixinCv.put("is_ated", 0);
                db.insert(table, null, xuetuanCv);
                db.insert(table, null, sixinCv);
                closeDatabase();
                return true;
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Counts sqlite_master rows of type table with the trimmed name. A null name returns false
     * without opening the database, and a query error also returns false.
     */
    public boolean tableExists(String tableName) {
        boolean exists = false;
        if ((tableName != null)) {
            Cursor c = null;
            SQLiteDatabase db = getDatabase();
            try {
                c = db.rawQuery(
                        "select count(*) as c from Sqlite_master  where type ='table' and name =? ",
                        new String[]{tableName.trim()});
                if (c.moveToNext()) {
                    int count = c.getInt(0);
                    if (count > 0) {
                        exists = true;
                    }
                }
            } catch (Exception e) {
                if (MainApplication.debugMode) e.printStackTrace();
            } finally {
                if (c != null) {
                    c.close();
                }
                closeDatabase();
            }
        }
        return exists;
    }

    /**
     * Sets the unread count and clears is_ated for one cid. The cached entry is updated and the
     * broadcast is sent only when the cid is present in the cache.
     */
    public void setUnread(String cid, int value) {
        String table = ChatTables.getMessageTableName();
        if (table != null) {
            SQLiteDatabase db = getDatabase();
            ContentValues values = new ContentValues();
            values.put("unread", value);
            values.put("is_ated", 0);
            db.update(table, values, "cid=?", new String[]{cid});
            ChatMessage2 item = conversations.get(cid);
            if (item != null) {
                item.localStatus = value;
                Intent intent = new Intent("msg.changed");
                MainApplication.helper.sendBroadcast(intent);
                closeDatabase();
            }
        }
    }

    /**
     * Clears unread in every row and in every cached entry, then sends one broadcast. Unlike
     * setUnread, it leaves is_ated unchanged.
     */
    public void markAllRead() {
        String table = ChatTables.getMessageTableName();
        if (table != null) {
            SQLiteDatabase db = getDatabase();
            ContentValues values = new ContentValues();
            values.put("unread", 0);
            db.update(table, values, null, null);
            for (String key : conversations.keySet()) {
                conversations.get(key).localStatus = 0;
            }
            Intent intent = new Intent("msg.changed");
            MainApplication.helper.sendBroadcast(intent);
            closeDatabase();
        }
    }

    /**
     * Stores the latest message of a conversation, marks it read, and clears is_ated. It also
     * merges the same column values into the JSON held in msg.chatId and writes the result back as
     * extra_info.
     */
    public void updateConversation(ChatMessage2 msg) {
        String table = ChatTables.getMessageTableName();
        if (table != null) {
            SQLiteDatabase db = getDatabase();
            ContentValues values = new ContentValues();
            values.put("last_chat_time", msg.timestamp);
            values.put("last_chat_text", msg.text);
            values.put("unread", 0);
            values.put("last_chat_type", msg.contentType);
            values.put("user_type", msg.sendState);
            values.put("is_ated", 0);

            // 对内存中额外字段的更新
            String extraInfo = msg.chatId;
            try {
                JSONObject obj = new JSONObject(extraInfo);
                // ContentValues.keySet is available only from Honeycomb on, so older releases walk
                // valueSet to copy the same pairs.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    ArrayList<String> keys = new ArrayList<String>(values.keySet());
                    for (int i = 0; i < keys.size(); ++i) {
                        obj.put(keys.get(i), values.get(keys.get(i)));
                    }
                } else {
                    for (Map.Entry<String, Object> set : values.valueSet()) {
                        obj.put(set.getKey(), set.getValue());
                    }
                }
                
                // With retryCount 3, msg.extra must be a Contact.XuetuanContact, because the cast
                // below would throw for any other type.
                if (msg.retryCount == 3) {
                    obj.put("last_chat_username", (((Contact.XuetuanContact)msg.extra).last_chat_username));
                }
                values.put("extra_info", obj.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            db.update(table, values, "cid=?", new String[]{msg.senderName});
            closeDatabase();
        }
    }
}
