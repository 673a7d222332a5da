/*
 * Pulls chat channels, contacts and forum state from the server and passes the result on to local
 * stores, broadcasts, notifications and the pull scheduler. Each onStartCommand decides whether
 * this tick should sync: always when the app is in the foreground, otherwise only once enough
 * ticks have passed to exceed the background interval. If it syncs, it starts one worker thread
 * running run(). run() calls syncFromServer, which builds the request, parses the detail JSON into
 * messages and contacts, stores them through ContactDao and ConversationStore, queues pulls, saves
 * the new timestamp and applies poll intervals sent by the server. The running flag stops a second
 * worker from starting while one is still in progress.
 */
package com.ixraren.jixue.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;

import com.cybetor.data.prefs.PreferenceStore;
import com.cybetor.http.HttpManager;
import com.ixraren.jixue.activity.ChatBaseActivity;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.api.ApiKeys;
import com.ixraren.jixue.app.AppManager;
import com.ixraren.jixue.app.HttpHelper;
import com.ixraren.jixue.app.NotifyManager;
import com.ixraren.jixue.app.NotifyPrefs;
import com.ixraren.jixue.contact.Contact;
import com.ixraren.jixue.db.ChatTables;
import com.ixraren.jixue.db.ContactDao;
import com.ixraren.jixue.db.ConversationStore;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.model.ChatMessage2;
import com.ixraren.jixue.model.HttpResult;
import com.ixraren.jixue.polling.PollingReceiver;
import com.ixraren.jixue.send.PullTaskScheduler;
import com.ixraren.jixue.util.DebugLog;
import com.ixraren.jixue.util.ChatTypes;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.HttpStatus;
import org.json.JSONArray;
import org.json.JSONObject;

public class PollingService extends Service implements Runnable{
    public static final String SERVICE_NAME = "com.ixraren.jixue.service.PollingService";
    /**
     * Fifteen minutes in milliseconds. Once this much time has passed since lastFullSyncTime, the
     * next sync asks for everything (t=0) instead of the changes since the stored timestamp.
     */
    private static final long FULL_SYNC_INTERVAL = 15*60*1000;
    /**
     * Starts at zero, so the first run of each service instance is always a full sync.
     */
    private long lastFullSyncTime = 0;
    /**
     * Set before the worker thread starts and cleared when run() ends; volatile so that
     * onStartCommand on the calling thread sees the worker's reset.
     */
    private volatile boolean running;
    private volatile int pollCount;		//前台运行时立即执行一次 polling, 如果不是前台运行， 则 pollCount*polling_interval > 设置值以外才做一次 polling
    /**
     * Static, so it outlives service instances within the process. A value of zero forces a full
     * sync, and it wraps back to zero after 100 syncs, so at least every hundredth sync is a full
     * one.
     */
    private static int syncCount;
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
    }
    
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        DebugLog.logInfo("PollingService onStartCommand mCount = " + pollCount);

        boolean doPolling = false;
        AppManager mgr = AppManager.getInstance();
        // In the foreground every start command syncs, and the background counter starts over.
        if(mgr.isAppForeground()) {
            doPolling = true;
            pollCount = 0;
        }else {
            pollCount++;
            // Worked example: with a foreground interval of 10 and a background interval of 60,
            // background ticks 1 to 6 give products 10 to 60, which are not greater than 60. The
            // seventh tick gives 70, which triggers a sync and resets the count.
            if(pollCount * MainApplication.channelForegroundPollInterval > MainApplication.channelBackgroundPollInterval) {
                doPolling = true;
                pollCount = 0;
            }
        }
        if(doPolling) {
            // A sync still in progress means this tick is dropped, not queued.
            if(!running) {
                startPolling();
            }
        }
        return super.onStartCommand(intent, START_STICKY, startId);
    }
    
    private void startPolling() {
        // Set on the calling thread before the worker starts, so a start command that arrives
        // right after this one already sees running as true.
        setRunning(true);
        new Thread(this).start();
    }
    
    @Override
    public void run() {
        try {
            // When the user is not logged in or the network is down, the sync is skipped without
            // any error; running is still cleared below.
            if (MainApplication.userInfo.isLoggedIn()&& HttpManager.isNetworkAvailable()) {
                DebugLog.logDebug("PollingService run userid = " + MainApplication.userInfo.userId);
                boolean fullSync = (System.currentTimeMillis() - lastFullSyncTime) > FULL_SYNC_INTERVAL;
                this.syncFromServer(fullSync);
            }
        }
        catch (Exception e) {
            // Exceptions from the request or the JSON parsing end here, so the flag reset below
            // still runs.
            if (MainApplication.debugMode) e.printStackTrace();
        }
        setRunning(false);
    }
    
    private synchronized void setRunning(boolean running) {
        this.running = running;
    }

    protected synchronized void syncFromServer(boolean fullSync) throws Exception {
        // The message table name doubles as the preference key for the server "ts" saved after the
        // last successful sync, which is the start time of a partial sync.
        String key = ChatTables.getMessageTableName();
        long lastMsgTime = PreferenceStore.getInstance().getLong(key, 0L);
        HashMap<String, String> params = new HashMap<String, String>();
        // Sends back the forum value saved from the previous response, or 0 before any forum data
        // has arrived.
        params.put("lfv", ""+PreferenceStore.getInstance().getLong("lfv", 0L));

        boolean updateContacts = false;
        // A full sync sends t=0 and leaves updateContacts false. A partial sync sends
        // partial_sync=1 with the stored timestamp and sets updateContacts true. That flag goes to
        // both ContactDao.syncContacts and ConversationStore.syncConversations.
        if(fullSync || syncCount == 0){
            syncCount = 0;
            lastFullSyncTime = System.currentTimeMillis();
            params.put("t", "" + 0);
        }else{
            params.put("partial_sync", "1");
            params.put("t", "" + lastMsgTime);
            updateContacts = true;
        }
        syncCount++;
        if(syncCount == 100){
            resetSyncCount();
        }
        HttpResult result = HttpHelper.getInstance().requestGet(ApiEndpoints.channelUrl, params);
        // A non-200 status or a non-zero code ends the sync without touching the stored timestamp,
        // so the next partial sync starts from the previous ts.
        if (result.statusCode == HttpStatus.SC_OK) {
            JSONObject rootJson = new JSONObject(result.resultString);
            int code = rootJson.getInt("code");
            if (code == 0) {//code为0 为正常返回
                JSONObject obj = rootJson.getJSONObject("detail");
                HashMap<String, Contact> contacts = new HashMap<>();
                ArrayList<ChatMessage2> messages = new ArrayList<>();
                // The system and custom channels each give at most one message, added only when
                // their object is non-empty and fillChatChannel returns true. The retryCount set
                // on each message is later passed to PullTaskScheduler.addTask.
                ChatMessage2 entity = new ChatMessage2(3, 21);
                JSONObject jsonObject = obj.optJSONObject("system");
                //System
                if(jsonObject != null && jsonObject.length() != 0){
                    if(ApiJsonParser.fillChatChannel(entity,jsonObject)){
                        entity.sendState = 102;
                        entity.retryCount = 20;
                        messages.add(entity);
                    }
                }
                //custom
                entity = new ChatMessage2(2, 20);
                jsonObject = obj.optJSONObject("custom");
                if(jsonObject != null && jsonObject.length() != 0){
                    if(ApiJsonParser.fillChatChannel(entity,jsonObject)){
                        entity.sendState = 101;
                        entity.retryCount = 10;
                        messages.add(entity);
                    }
                }

                //wenba
                JSONObject forum = obj.optJSONObject("forum");
                // Forum data is optional. When it is present, its lfv is stored for the next
                // request, and a non-zero forum_status sends a wenba.msg.new broadcast and sets
                // the wenba_msg preference.
                if(forum != null){
                    long lfv = forum.getLong("lfv");
                    PreferenceStore.getInstance().putLong("lfv", lfv);
                    int status = obj.optInt("forum_status");
                    if (status != 0){
                        Intent intent = new Intent();
                        intent.setAction("wenba.msg.new");
                        MainApplication.helper.sendBroadcast(intent);
                        PreferenceStore.getInstance().putBoolean("wenba_msg",true);
                    }
                }

                // The groups array is required, so if it is missing the call throws and aborts the
                // whole sync before anything is stored.
                JSONArray groupArr = obj.getJSONArray("groups");
                //最新的无效群组
                ArrayList<String> removeGroupIds = new ArrayList<>();
                for (int i = 0; i < groupArr.length(); i++) {
                    JSONObject groupJson = groupArr.getJSONObject(i);
                    JSONArray users = groupJson.getJSONArray("users");
                    for (int j = 0; j < users.length(); j++) {
                        JSONObject userJson = users.getJSONObject(j);

                        // A user entry counts as enabled when the field is absent.
                        boolean enable = userJson.optBoolean("enabled",true);
                        int channelType = userJson.getInt("channel_type");
                        //类型2按类型3处理
                        if(channelType == 2){
                            channelType = 3;
                        }
                        if (enable) {
                            int userentity_type = 0;
                            // Type 1 takes its user_type from the JSON, type 3 uses the fixed
                            // value 100, and any other type is skipped by the continue below.
                            if (channelType == 1) {
                                userentity_type = userJson.getInt("user_type");
                            } else {
                                if (channelType != 3) {
                                    continue;
                                }
                                userentity_type = 100;
                            }

                            int msgType = ChatTypes.ChatType.fromUserType(userentity_type);
                            ChatMessage2 msg = null;
                            if (channelType == 3) {
                                msg = new ChatMessage2(4, msgType);
                            } else {
                                if (channelType == 1) {
                                    msg = new ChatMessage2(1, msgType);
                                }
                            }
                            // As with the system and custom entries, sendState carries the user
                            // type and retryCount carries the channel type; retryCount later
                            // reaches PullTaskScheduler.addTask.
                            msg.sendState = userentity_type;
                            msg.retryCount = channelType;
                            ApiJsonParser.fillChatChannel(msg,userJson);
                            messages.add(msg);
                            Contact contact = ApiJsonParser.parseContact(userJson, msgType, channelType);
                            contact.userType = userentity_type;
                            // Contacts are keyed by cid, so a later entry with the same cid
                            // replaces the earlier one in this map.
                            contacts.put(contact.cid, contact);
                        }else{
                            //群组失效
                            switch (channelType){
                                // Only disabled type-3 entries (which include type 2) with a
                                // non-empty channel_id are deleted at once and collected in
                                // removeGroupIds; disabled type-1 entries are ignored.
                                case 3:
                                    String channel_id = userJson.optString("channel_id");
                                    if (!TextUtils.isEmpty(channel_id)){
                                        ContactDao.getInstance().deleteContact(channel_id);
                                        removeGroupIds.add(channel_id);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }
                }
                // The result decides the contact.changed broadcast below: 0 or 1 sends it, and any
                // other value does not.
                int resultCode = ContactDao.getInstance().syncContacts(contacts, updateContacts);
                //群组失效处理
                if(removeGroupIds.size() > 0){
                    // Removing groups changed the contacts even if syncContacts reported no
                    // change, so the broadcast is forced.
                    resultCode = 0;
                }
                switch (resultCode) {
                    case 0:
                    case 1:
                        Intent intent = new Intent("contact.changed");
                        MainApplication.helper.sendBroadcast(intent);
                        break;
                    default:
                        break;
                }
                DebugLog.logDebug("处理联系人 resultCode = " + resultCode + ", contacts = " + contacts.size());

                //处理消息
                ArrayList<Integer> shownMsgArray = new ArrayList<>(messages.size());
                // syncConversations fills shownMsgArray with indexes into messages, which the
                // notification loop below reads, and it also receives removeGroupIds.
                resultCode = ConversationStore.getInstance().syncConversations(messages, shownMsgArray,updateContacts,removeGroupIds);
                DebugLog.logDebug("处理消息 resultCode = " + resultCode + ", datas = " + messages.size());

                // Every result except 2 sends msg.changed, and only 0 also raises notifications
                // below.
                if (resultCode != 2) {
                    Intent intent = new Intent("msg.changed");
                    MainApplication.helper.sendBroadcast(intent);
                }

                switch (resultCode) {
                    case 0:
                        // When the app is in the foreground, both flags passed to showNotification
                        // are false; otherwise only the first shown message gets true.
                        boolean notification = AppManager.getInstance().isAppForeground();

                        NotifyPrefs prefs =  NotifyPrefs.getInstance();
                        boolean msgFlag = prefs.getBoolean("show_msg_flag", true);
                        // The global show_msg_flag gates all notifications, then a per-sender key
                        // (show_msg_flag followed by senderName) gates each message; both default
                        // to true.
                        if (msgFlag) {
                            for (int i = 0; i < shownMsgArray.size(); ++i) {
                                //只有第一条通知带提示
                                boolean ok = (i == 0);
                                if (notification) {
                                    ok = false;
                                }
                                ChatMessage2 message = messages.get(shownMsgArray.get(i));
                                msgFlag = prefs.getBoolean("show_msg_flag" +message.senderName, true);
                                if (msgFlag) {
                                    NotifyManager.getInstance().showNotification(message, ok, ok);
                                }
                            }
                        }
                        break;
                    default:
                        break;
                }

                // 处理数据后 通知任务调度器
                int size = messages.size();
                // For each message whose channel is not open in a chat screen, a pull task is
                // queued only when localStatus is positive and the timestamp is newer than the
                // last chat time stored for that sender.
                for (int i = 0; i < size; i++) {
                    ChatMessage2 msg = messages.get(i);
                    String lastChatTimeKey = ApiKeys.buildLastChatTimestampKey(msg.senderName);
                    long lastChatTime = PreferenceStore.getInstance().getLong(lastChatTimeKey, 0L);
                    //当前聊天页面中的频道不处理
                    if(!ChatBaseActivity.activeChannelIds.contains(msg.senderName)){
                        if(msg.localStatus > 0 && msg.timestamp > lastChatTime){
                            PullTaskScheduler.getInstance().addTask(msg.senderName, msg.localStatus, msg.timestamp,msg.retryCount);
                        }
                    }
                }

                // Stored only after every step above has succeeded, so a failure earlier leaves
                // the next partial sync starting from the previous ts.
                long timestamp = obj.getLong("ts");
                PreferenceStore.getInstance().putLong(key, timestamp);
                // The server may send new poll intervals; a missing field keeps the current value.
                int tmpForeground = obj.optInt("foreground_poll_interval", MainApplication.channelForegroundPollInterval);
                int tmpBackground = obj.optInt("background_poll_interval", MainApplication.channelBackgroundPollInterval);

                // 过滤掉相同的结果
                if (tmpForeground == MainApplication.channelForegroundPollInterval
                        && tmpBackground == MainApplication.channelBackgroundPollInterval) {
                    // When both intervals are unchanged the sync ends here without saving them or
                    // calling PollingReceiver.
                    return;
                }
                MainApplication.channelForegroundPollInterval = tmpForeground;
                MainApplication.channelBackgroundPollInterval = tmpBackground;

                // Saved to preferences as well as to the in-memory fields that onStartCommand
                // reads.
                PreferenceStore.getInstance().putInt("channel_foreground_poll_interval", tmpForeground);
                PreferenceStore.getInstance().putInt("channel_background_poll_interval", tmpBackground);

                PollingReceiver.startPolling();
                PollingReceiver.startPolling();
            }
        }
    }

    /**
     * Lets other code force the next sync to be a full one.
     */
    public static void resetSyncCount(){
        syncCount = 0;
    }
}
