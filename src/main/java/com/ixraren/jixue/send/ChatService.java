/*
 * Static helpers for one chat room's network traffic: pulling pages of messages, uploading and
 * sending media or text, and creating pending local messages. Fetches go through fetchChatsCore,
 * which picks a time-based POST or a pull GET, parses the JSON into a ChatSummary and, depending
 * on direction and the cache flag, saves the newest timestamp in PreferenceStore and the messages
 * in ChatMessageStore. Sending media takes two steps: upload the file to Aliyun OSS or the app
 * server, then post a send request naming the uploaded blob, folding either outcome into a
 * SendResult. Locally built messages are stored with sendFlag 2, and a later fetch returning the
 * same uuid from "me" replaces them with a confirmed copy marked 3. Upload routing depends on the
 * time of the last Aliyun upload exception, held in a static field shared by every caller.
 */
package com.ixraren.jixue.send;

import android.os.Handler;
import android.text.TextUtils;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiEndpoints;
import com.ixraren.jixue.api.ApiKeys;
import com.ixraren.jixue.app.ComponentManager;
import com.ixraren.jixue.app.HttpHelper;
import com.ixraren.jixue.db.ChatMessageStore;
import com.ixraren.jixue.download.ApiJsonParser;
import com.ixraren.jixue.download.Models.Result;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.model.ChatNotice;
import com.ixraren.jixue.model.ChatSummary;
import com.ixraren.jixue.model.CourseInfo;
import com.ixraren.jixue.model.HttpResult;
import com.ixraren.jixue.model.LessonCatalog;
import com.ixraren.jixue.model.MembershipStatus;
import com.ixraren.jixue.model.OssTokenInfo;
import com.ixraren.jixue.util.FileUtils;
import com.ixraren.jixue.util.ResUtils;
import com.ixraren.xuetuan.ResourceIds;
import com.ixraren.xuetuan.j.EventTracker;
import com.ixraren.xuetuan.oss.OssManager;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChatService {
    private static final long CHAT_TIMEOUT_MS = 300000L;
    /**
     * When true, sendImage and sendFile send every upload to the app server without trying Aliyun.
     */
    private static boolean ossBlocked = false;
    /**
     * Wall-clock milliseconds of the latest exception thrown by an Aliyun upload, set only in
     * uploadToAliyun; starting at 0 makes isOssBlocked true until a first failure.
     */
    private static long lastOssFailTime = 0L;

    /**
     * Keeps caching on and never sends the nr flag; imageUrl is passed on as board_indexes when it
     * is non-empty.
     */
    public static ChatSummary fetchChats(String roomId, long startTime, int count, boolean byTime, long requestId, int pollFlag, String imageUrl) {
        return fetchChatsCore(roomId, startTime, count, byTime, 0, requestId, pollFlag, imageUrl, false);

    }

    /**
     * Same as fetchChats but forwards nrFlag and sends no board indexes.
     */
    public static ChatSummary fetchChatsWithType(String roomId, long startTime, int count, boolean byTime, int nrFlag, long requestId, int pollFlag) {
        return fetchChatsCore(roomId, startTime, count, byTime, nrFlag, requestId, pollFlag, "", false);
    }

    /**
     * With noCache true, requestChatsByTime always asks for the latest page and fetchChatsCore
     * never writes messages to ChatMessageStore, though it still saves a non-zero endTime.
     */
    public static ChatSummary fetchChatsNoCache(String roomId, long startTime, int count, boolean byTime, int nrFlag, long requestId, int pollFlag) {
        return fetchChatsCore(roomId, startTime, count, byTime, nrFlag, requestId, pollFlag, "", true);
    }

    /**
     * Chooses the request by byTime, then decides what to persist. Any exception, including a
     * JSONException from a missing required field, yields null, as does a non-200 status; an empty
     * page is returned without touching storage.
     */
    private static ChatSummary fetchChatsCore(String roomId, long startTime, int count, boolean byTime, int nrFlag,
                                              long requestId, int pollFlag, String imageUrl, boolean noCache) {
        ChatSummary summary;
        try {
            if (byTime) {
                summary = requestChatsByTime(roomId, startTime, count, nrFlag, requestId, pollFlag, imageUrl, noCache);
            } else {
                summary = requestChatsPull(roomId, startTime, count, nrFlag, pollFlag);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        if (summary == null) {
            return null;
        }

        if (summary.messages != null && summary.messages.size() > 0) {
            // A forward page (startTime set, count > 0) saves both its end time and its messages;
            // a backward or zero-count page with startTime set is returned without persisting
            // anything.
            if (!noCache && startTime != 0L) {
                if (count > 0) {
                    if (summary.endTime != 0L) {
                        PreferenceStore.getInstance().putLong(ApiKeys.buildLastChatTimestampKey(roomId), summary.endTime);
                    }
                    ChatMessageStore.getInstance().insertMessages(roomId, summary.messages, 0);
                }
                return summary;
            }

            // Reached for a latest-page fetch (startTime 0 or noCache): only the end timestamp is
            // remembered; the messages are not inserted here.
            if (summary.endTime != 0L) {
                PreferenceStore.getInstance().putLong(ApiKeys.buildLastChatTimestampKey(roomId), summary.endTime);
                return summary;
            }
        }

        return summary;
    }

    private static ChatSummary requestChatsByTime(String roomId, long startTime, int count, int nrFlag,
                                                  long requestId, int pollFlag, String imageUrl, boolean noCache) throws Exception {
        // Starts from the latest-page URL; only a non-zero startTime with caching on and a
        // non-zero count switches it below.
        String url = ApiEndpoints.xuetuanChatPullLatestUrl;
        HashMap<String, String> params = new HashMap();
        params.put("cid", roomId);
        // The server gets an unsigned page size and the direction comes from the URL choice, e.g.
        // count -20 with startTime 5000 posts n=20 and t=5000 to the before-URL.
        params.put("n", String.valueOf(Math.abs(count)));
        params.put("lnver", String.valueOf(requestId));
        params.put("channel_type", String.valueOf(pollFlag));
        if (!TextUtils.isEmpty(imageUrl)) {
            params.put("board_indexes", imageUrl);
        }

        // nr is sent only for value 1; any other nrFlag is left out rather than sent.
        if (nrFlag == 1) {
            params.put("nr", String.valueOf(nrFlag));
        }

        if (!noCache && startTime != 0L) {
            // A count of 0 keeps the latest URL and sends no t.
            if (count > 0) {
                url = ApiEndpoints.xuetuanChatPullAfterUrl;
                params.put("t", String.valueOf(startTime));
            } else if (count < 0) {
                url = ApiEndpoints.xuetuanChatPullBeforeUrl;
                params.put("t", String.valueOf(startTime));
            }

        } else {
            url = ApiEndpoints.xuetuanChatPullLatestUrl;
        }

        HttpResult result = HttpHelper.getInstance().requestPost(url, params);
        return parseChatResponse(roomId, result);
    }

    /**
     * Unlike requestChatsByTime, n keeps its sign, t is always sent even when 0, and neither lnver
     * nor board indexes are included.
     */
    private static ChatSummary requestChatsPull(String roomId, long startTime, int count, int nrFlag, int channelType) throws Exception {
        HashMap<String, String> params = new HashMap();
        params.put("cid", roomId);
        params.put("action", "pull");
        params.put("n", String.valueOf(count));
        params.put("t", String.valueOf(startTime));
        params.put("channel_type", String.valueOf(channelType));
        if (nrFlag == 1) {
            params.put("nr", String.valueOf(nrFlag));
        }

        HttpResult result = HttpHelper.getInstance().requestGet(ApiEndpoints.chatUrl, params);
        return parseChatResponse(roomId, result);
    }

    /**
     * Builds a ChatSummary from the detail object and applies side effects while parsing: poll
     * intervals, pending-message replacement and the notify version are written before the summary
     * is returned.
     */
    private static ChatSummary parseChatResponse(String roomId, HttpResult result) throws Exception {
        if (result.statusCode != 200) {
            return null;
        } else {
            String jsonString = result.resultString;
            JSONObject json = new JSONObject(jsonString);
            JSONObject detail = json.getJSONObject("detail");
            // Missing interval keys default to the current values and so count as unchanged; a
            // change to either one rewrites and persists both.
            int foregroundInterval = detail.optInt("foreground_poll_interval", MainApplication.chatForegroundPollInterval);
            int backgroundInterval = detail.optInt("background_poll_interval", MainApplication.chatBackgroundPollInterval);
            if (foregroundInterval != MainApplication.chatForegroundPollInterval || backgroundInterval != MainApplication.chatBackgroundPollInterval) {
                MainApplication.chatForegroundPollInterval = foregroundInterval;
                MainApplication.chatBackgroundPollInterval = backgroundInterval;
                PreferenceStore.getInstance().putInt("chat_foreground_poll_interval", MainApplication.chatForegroundPollInterval);
                PreferenceStore.getInstance().putInt("chat_background_poll_interval", MainApplication.chatBackgroundPollInterval);
            }

            ChatSummary summary = new ChatSummary();
            JSONArray messagesJson = detail.optJSONArray("chats");
            summary.messages = new ArrayList();
            int index;
            if (messagesJson != null) {
                for (index = 0; index < messagesJson.length(); ++index) {
                    JSONObject msgJson = messagesJson.getJSONObject(index);
                    ChatMessage message = new ChatMessage();
                    message.uuid = msgJson.optString("uuid", "");
                    // from, photo, uid, sender_id and sender_name are read with get*, so one chat
                    // lacking any of them throws and the whole fetch returns null.
                    message.from = msgJson.getString("from");
                    message.senderPhoto = msgJson.getString("photo");
                    message.senderRole = msgJson.getInt("uid");
                    message.senderId = msgJson.getInt("sender_id");
                    message.senderUserType = msgJson.optInt("sender_user_type", 3);
                    message.senderName = msgJson.getString("sender_name");
                    message.type = msgJson.optInt("type", 1);
                    message.readFlag = 0;
                    boolean isMe = false;
                    // side is derived from type and from together; only "me" also marks the
                    // message read, while "others", "system" and any other value leave it unread.
                    message.side = ChatMessage.toMessageType(message.type, message.from);
                    if (message.from.equals("me")) {
                        isMe = true;
                        message.readFlag = 1;
                    } else if (message.from.equals("others")) {
                        isMe = false;
                    } else if (message.from.equals("system")) {
                        isMe = false;
                    }

                    message.text = msgJson.optString("text", "");
                    message.blobId = msgJson.optString("blob_id", "");
                    message.blobUrl = msgJson.optString("blob_url", "");
                    message.blobSize = msgJson.optInt("blob_size", 0);
                    // A missing thumbnail falls back to the full blob URL.
                    message.blobThumbnailUrl = msgJson.optString("blob_thumbnail_url", message.blobUrl);
                    message.blobName = msgJson.optString("blob_name", "");
                    message.timestamp = msgJson.optLong("timestamp", 0L);
                    message.audioLength = msgJson.optInt("audio_length", 0);
                    // Server copies get sendFlag 1, ackTime -1 and version 3, unlike the sendFlag
                    // 2, version 1 rows that buildLocalMessageFull writes.
                    message.sendFlag = 1;
                    message.ackTime = -1L;
                    message.version = 3;
                    message.notShowTimestamp = msgJson.optInt("not_show_timestamp", 0);
                    message.channelRole = msgJson.optInt("channel_role", 5);
                    message.extraInfo = msgJson.optString("extra_info", "");
                    // Own messages are matched by uuid against the store: a pending local copy
                    // (sendFlag 2) is deleted and the server copy becomes sendFlag 3, keeping the
                    // local ackTime; with no pending copy it stays 1.
                    if (isMe) {
                        ChatMessage oldMessage = ChatMessageStore.getInstance().findMessage(roomId, message.uuid);
                        if (oldMessage != null && oldMessage.sendFlag == 2) {
                            ChatMessageStore.getInstance().deleteMessage(roomId, message.uuid);
                            message.sendFlag = 3;
                            message.ackTime = oldMessage.ackTime;
                        }
                    }

                    summary.messages.add(message);
                }
            }

            // index is reused as the message count. Without explicit timestamps the range comes
            // from the list ends, e.g. messages at 100, 200, 300 give startTime 100 and endTime
            // 300; an empty list gives 0 for both.
            index = summary.messages.size();
            summary.endTime = detail.optLong("last_chat_timestamp", index > 0 ? summary.messages.get(index - 1).timestamp : 0L);
            summary.startTime = detail.optLong("first_chat_timestamp", index > 0 ? summary.messages.get(0).timestamp : 0L);
            JSONObject notifyMsgJson = detail.optJSONObject("notify_msgs");
            JSONObject notifyGroupJson;
            JSONArray notifyArray;
            JSONObject notifyObj;
            long notifyVersion;
            if (notifyMsgJson != null) {
                // Only the first entry of the array under key 501 is read, and only if it carries
                // notice_index; its remaining fields are then required.
                notifyArray = notifyMsgJson.optJSONArray(String.valueOf(501));
                if (notifyArray != null && notifyArray.length() > 0) {
                    notifyGroupJson = notifyArray.getJSONObject(0);
                    if (notifyGroupJson.has("notice_index")) {
                        summary.sender = new ChatNotice();
                        summary.sender.title = notifyGroupJson.getString("channel_id");
                        summary.sender.type = notifyGroupJson.getInt("from_id");
                        summary.sender.count = notifyGroupJson.getInt("notice_index");
                        summary.sender.content = notifyGroupJson.getString("text");
                        summary.sender.status = notifyGroupJson.getInt("notify_type");
                        summary.sender.time = notifyGroupJson.getLong("timestamp");
                    }
                }

                // optLong yields 0 when the key is absent, and 0 is never stored, so a previously
                // saved version survives a response without one.
                notifyVersion = notifyMsgJson.optLong("last_notify_version");
                if (notifyVersion != 0L) {
                    PreferenceStore.getInstance().putLong(getNotifyVersionKey(roomId), notifyVersion);
                }
            }

            notifyGroupJson = detail.optJSONObject("course");
            // unreadCount takes total_number, 0 when missing, whether or not a course object is
            // present.
            summary.unreadCount = detail.optInt("total_number");
            // An empty course object is treated like a missing one; the boards array is required
            // only when bc is true.
            if (notifyGroupJson != null && notifyGroupJson.length() > 0) {
                summary.gapInfo = new CourseInfo();
                summary.gapInfo.totalDiscriminationLike = notifyGroupJson.optInt("total_discrimination_like");
                summary.gapInfo.courseId = notifyGroupJson.getInt("course_id");
                summary.gapInfo.status = notifyGroupJson.getInt("status");
                summary.gapInfo.hasBoards = notifyGroupJson.optBoolean("bc", false);
                if (summary.gapInfo.hasBoards) {
                    summary.gapInfo.boards = new ArrayList();
                    notifyArray = notifyGroupJson.getJSONArray("boards");

                    for (int i = 0; i < notifyArray.length(); ++i) {
                        notifyObj = notifyArray.getJSONObject(i);
                        CourseInfo.WhiteboardItem whiteboard = new CourseInfo.WhiteboardItem();
                        whiteboard.boardIndex = notifyObj.getInt("board_index");
                        whiteboard.seqNum = notifyObj.getInt("seq_num");
                        whiteboard.backgroundImage = notifyObj.getString("bg_img");
                        summary.gapInfo.boards.add(whiteboard);
                    }
                }
            }

            notifyArray = detail.optJSONArray("course_table");
            if (notifyArray != null) {
                summary.recommends = new ArrayList();
                for (int i = 0; i < notifyArray.length(); ++i) {
                    notifyObj = notifyArray.getJSONObject(i);
                    // An empty object becomes a null placeholder only at position 0; at any later
                    // position it goes to the parsing branch, where the missing speakers array
                    // throws.
                    if (i == 0 && notifyObj.length() == 0) {
                        summary.recommends.add(null);
                    } else {
                        LessonCatalog catalog = new LessonCatalog();
                        catalog.version = notifyObj.optString("title", "");
                        catalog.updateTime = notifyObj.optLong("start_timestamp_plan", -1L);
                        catalog.lessons = new ArrayList<>();
                        JSONArray teachersJson = notifyObj.getJSONArray("speakers");

                        for (int j = 0; j < teachersJson.length(); ++j) {
                            JSONObject teacherJson = teachersJson.getJSONObject(j);
                            LessonCatalog.Lesson lesson = new LessonCatalog.Lesson();
                            // Speaker fields map onto Lesson slots as they stand: photo to title,
                            // school to url, name to path and user_id to size, with -1 when
                            // user_id is absent.
                            lesson.title = teacherJson.optString("photo", "");
                            lesson.url = teacherJson.optString("school", "");
                            lesson.path = teacherJson.optString("name", "");
                            lesson.size = teacherJson.optInt("user_id", -1);
                            catalog.lessons.add(lesson);
                        }

                        summary.recommends.add(catalog);
                    }
                }
            }

            JSONObject ownerJson = detail.optJSONObject("userinfo");
            if (ownerJson != null) {
                summary.owner = MembershipStatus.parse(ownerJson);
            }

            return summary;
        }
    }

    /**
     * Plain concatenation with no separator: roomId "12" and userId 34 give
     * "1234last_notify_version"; a null roomId becomes "null".
     */
    public static String getNotifyVersionKey(String roomId) {
        return new StringBuilder(String.valueOf(roomId)).append(MainApplication.userInfo.userId).append("last_notify_version").toString();
    }

    /**
     * Returns at once; the outcome arrives later on the handler as message 8 with arg1 holding a
     * string resource id.
     */
    public static void startNotifyStudent(Handler handler, String type, int pid) {
        (new NotifyStudentThread(pid, type, handler)).start();
    }


    /**
     * A missing oss_token counts as valid. Aliyun is tried only when no Aliyun failure happened in
     * the last five minutes and the token is valid; otherwise, or when ossBlocked is set, the app
     * server takes the upload. The send request then uses type 2 with audio length 0.
     */
    public static ChatService.SendResult sendImage(String url, String roomId, String userId, String extraInfo, String filePath, long clientTimestamp) {
        OssTokenInfo ossToken = (OssTokenInfo) ComponentManager.getInstance().getData("oss_token");
        boolean isAliyunValid = ossToken == null ? true : ossToken.valid;
        ChatService.UploadResult result = null;
        if (ossBlocked) {
            result = ChatService.uploadToServer(filePath);
        } else if (isOssBlocked() && isAliyunValid) {
            result = ChatService.uploadToAliyun(filePath);
        } else {
            result = ChatService.uploadToServer(filePath);
        }

        return ChatService.sendUploaded(url, roomId, userId, 0, clientTimestamp, result, 2);

    }

    /**
     * Same upload routing as sendImage; the send request uses type 3 and forwards audioLength.
     */
    public static ChatService.SendResult sendFile(String url, String roomId, String userId, int audioLength, String filePath, long clientTimestamp) {
        OssTokenInfo ossToken = (OssTokenInfo) ComponentManager.getInstance().getData("oss_token");
        boolean isAliyunValid = ossToken == null ? true : ossToken.valid;
        ChatService.UploadResult result = null;
        if (ossBlocked) {
            result = ChatService.uploadToServer(filePath);
        } else if (isOssBlocked() && isAliyunValid) {
            result = ChatService.uploadToAliyun(filePath);
        } else {
            result = ChatService.uploadToServer(filePath);
        }

        return ChatService.sendUploaded(url, roomId, userId, audioLength, clientTimestamp, result, 3);
    }

    // True once five minutes have passed since the last failed Aliyun upload.
    public static boolean isOssBlocked() {
        long currentTime = System.currentTimeMillis();
        // Example: a failure at 1,000,000 ms gives false at 1,200,000 (200,000 elapsed) and true
        // from 1,300,001 on.
        return currentTime - lastOssFailTime > 300000L;
    }

    /**
     * A failed upload (resultCode other than 1) returns its message as an error without any send
     * request; otherwise the blob is announced through sendAudio and the reply is interpreted by
     * buildUploadResult.
     */
    private static ChatService.SendResult sendUploaded(String url, String roomId, String userId, int audioLength, long clientTimestamp, ChatService.UploadResult result, int type) {
        return result.resultCode != 1 ? buildErrorResult(roomId, clientTimestamp, result.message) : buildUploadResult(roomId, clientTimestamp, result, sendAudio(url, roomId, userId, result.fileUrl, result.fileId, result.fileName, type, audioLength, clientTimestamp));
    }

    /**
     * On code 0 the reply's message_uuid and the upload's id, URL and name go to
     * buildRenamedResult; a malformed reply or a non-zero code becomes an error result and is
     * reported to EventTracker.
     */
    private static ChatService.SendResult buildUploadResult(String roomId, long clientTimestamp, UploadResult uploadResult, Result sendResult) {
        ChatService.SendResult result;
        // sendResult comes from sendAudio, which returns null when the request throws; that case
        // becomes an error result.
        if (sendResult == null) {
            result = buildErrorResult(roomId, clientTimestamp, "发送失败");
        } else if (sendResult.resultCode == 0) {
            try {
                JSONObject json = new JSONObject(sendResult.resultString);
                JSONObject detailObj = json.getJSONObject("detail");
                String messageUuid = detailObj.getString("message_uuid");
                result = buildRenamedResult(roomId, clientTimestamp, uploadResult.fileId, uploadResult.fileUrl, uploadResult.fileName, messageUuid);
            } catch (JSONException e) {
                e.printStackTrace();
                EventTracker.trackUploadFailed("send_upload_result_jsonexception");
                result = buildErrorResult(roomId, clientTimestamp, "发送失败");
            }
        } else {
            EventTracker.trackUploadFailed("send_upload_result_to_server_err:" + sendResult.resultCode);
            result = buildErrorResult(roomId, clientTimestamp, sendResult.empty);
        }
        return result;
    }


    /**
     * Every failure path falls back to uploadToServer; only a thrown exception records
     * lastOssFailTime, while an empty URL is just tracked. On success the URL serves as both file
     * id and file URL.
     */
    public static ChatService.UploadResult uploadToAliyun(String imageUrl) {
        try {
            String fileUrl = OssManager.uploadFile(imageUrl, "chat");
            if (!TextUtils.isEmpty(fileUrl)) {
                String fileName = FileUtils.getFileName(fileUrl);
                return new ChatService.UploadResult(1, fileUrl, fileUrl, fileName);
            } else {

                EventTracker.trackUploadFailed("aliyun_fileurl_is_null");
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.trackUploadError(e);
            lastOssFailTime = System.currentTimeMillis();
        }

        return uploadToServer(imageUrl);
    }

    /**
     * Code 0 yields resultCode 1 with id, url and filename; a non-zero code yields 2 with the
     * server's err_content; any exception, including a missing err_content, yields 2 with the
     * localized image-failure text.
     */
    public static ChatService.UploadResult uploadToServer(String imageUrl) {
        ChatService.UploadResult result;
        try {
            String resultString = HttpHelper.getInstance().uploadFile("chat", imageUrl);
            JSONObject json = new JSONObject(resultString);
            int code = json.getInt("code");
            if (code != 0) {
                JSONObject detailObj = json.getJSONObject("detail");
                String errContent = detailObj.getString("err_content");
                EventTracker.trackUploadFailed("server_code_not_0:" + errContent);
                result = new ChatService.UploadResult(2, errContent);
            } else {
                JSONObject detailObj = json.getJSONObject("detail");
                String fileId = detailObj.getString("id");
                String fileUrl = detailObj.getString("url");
                String fileName = detailObj.getString("filename");
                result = new ChatService.UploadResult(1, fileId, fileUrl, fileName);
            }
        } catch (Exception e) {
            e.printStackTrace();
            EventTracker.trackUploadFailed("upload_server_exception:" + e.getClass().getSimpleName());
            result = new ChatService.UploadResult(2, ResUtils.getString2(ResourceIds.StringIds.toast_send_message_image_fail));
        }

        return result;
    }

    /**
     * Text sends need no upload. A code 0 reply becomes a pending-style result carrying only the
     * message uuid; a non-zero code passes the parsed error text; an exception returns the
     * text-failure string resource id instead of a message.
     */
    public static ChatService.SendResult sendTextMessage(String url, String roomId, String userId, long clientTimestamp, String text, String qid, String receiverIds) {
        HashMap<String, String> params = new HashMap();
        params.put("action", "send");
        params.put("type", String.valueOf(1));
        params.put("cid", roomId);
        params.put("pid", userId);
        params.put("text", text);
        params.put("qid", qid);
        params.put("local_time", String.valueOf(clientTimestamp));
        params.put("receiver_ids", receiverIds);
        ChatService.SendResult result;
        try {
            Result sendResult = ApiJsonParser.parseApiResult(HttpHelper.getInstance().requestPost(url, params).resultString);
            if (sendResult.resultCode == 0) {
                JSONObject json = new JSONObject(sendResult.resultString);
                JSONObject detailObj = json.getJSONObject("detail");
                String messageUuid = detailObj.getString("message_uuid");
                result = buildPendingResult(roomId, clientTimestamp, messageUuid);
            } else {
                result = buildErrorResult(roomId, clientTimestamp, sendResult.empty);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = buildErrorResultCode(roomId, clientTimestamp, ResourceIds.StringIds.toast_send_message_text_fail);
        }

        return result;
    }

    /**
     * Emoji type 6 reuses an already uploaded blob: fileId is also the local file name, so
     * buildRenamedResult moves the cached file from the timestamp folder into the fileUrl folder.
     */
    public static ChatService.SendResult sendEmojiMessage(String url, String roomId, String text, String fileId, String fileUrl, long clientTimestamp) {
        HashMap<String, String> params = new HashMap();
        params.put("action", "send");
        params.put("type", String.valueOf(6));
        params.put("cid", roomId);
        params.put("text", text);
        params.put("blob_id", fileId);
        params.put("local_time", String.valueOf(clientTimestamp));
        ChatService.SendResult result;
        try {
            Result sendResult = ApiJsonParser.parseApiResult(HttpHelper.getInstance().requestPost(url, params).resultString);
            if (sendResult.resultCode == 0) {
                JSONObject json = new JSONObject(sendResult.resultString);
                JSONObject detailObj = json.getJSONObject("detail");
                String messageUuid = detailObj.getString("message_uuid");
                result = buildRenamedResult(roomId, clientTimestamp, fileId, fileUrl, fileId, messageUuid);
            } else {
                result = buildErrorResult(roomId, clientTimestamp, sendResult.empty);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = buildErrorResultCode(roomId, clientTimestamp, ResourceIds.StringIds.toast_send_message_emoji_fail);
        }

        return result;
    }

    /**
     * Unlike buildErrorResult, errorCode holds a string resource id and errorMessage stays null.
     */
    private static ChatService.SendResult buildErrorResultCode(String roomId, long clientTimestamp, int err) {
        ChatService.SendResult result = new ChatService.SendResult();
        result.status = 2;
        result.errorCode = err;
        return result;
    }

    private static ChatService.SendResult buildErrorResult(String roomId, long clientTimestamp, String message) {
        ChatService.SendResult result = new ChatService.SendResult();
        result.status = 2;
        result.errorCode = -2;
        result.errorMessage = message;
        return result;
    }

    /**
     * No file was moved, so the path fields are empty and fileUrl carries only the message uuid.
     */
    private static ChatService.SendResult buildPendingResult(String roomId, long clientTimestamp, String messageUuid) {
        ChatService.SendResult result = new ChatService.SendResult();
        result.fileUrl = messageUuid;
        result.sourceDir = "";
        result.targetDir = "";
        result.fileName = "";
        result.status = 3;
        result.errorCode = -1;
        return result;
    }

    // Moves the locally cached file from its timestamp folder to the folder of the uploaded file.
    private static ChatService.SendResult buildRenamedResult(String roomId, long clientTimestamp, String oldFileName, String newDir, String newFileName, String messageUuid) {
        ChatService.SendResult result = new ChatService.SendResult();
        // Both paths use newFileName and only the folder changes, e.g. clientTimestamp 123456
        // moves the file from folder "123456" into the newDir folder.
        String fromPath = FileUtils.getLocalPath(String.valueOf(clientTimestamp), newFileName);
        String toPath = FileUtils.getLocalPath(String.valueOf(newDir), newFileName);
        File fromFile = new File(fromPath);
        File toFile = new File(toPath);
        // The boolean from renameTo is not checked, so the result is the same whether or not the
        // move happened.
        fromFile.renameTo(toFile);
        // fileUrl holds the message uuid, sourceDir the old name (callers pass the file id) and
        // targetDir the new folder.
        result.fileUrl = messageUuid;
        result.sourceDir = oldFileName;
        result.targetDir = newDir;
        result.fileName = newFileName;
        result.status = 3;
        result.errorCode = -1;
        return result;
    }

    /**
     * Posts the send request for an uploaded blob; any exception during the post or parse returns
     * null, which buildUploadResult turns into an error. Stack traces print only in debug mode.
     */
    private static Result sendAudio(String url, String roomId, String userId, String fileUrl, String fileId, String fileName, int type, int audioLength, long clientTimestamp) {
        HashMap<String, String> params = new HashMap();
        params.put("action", "send");
        params.put("type", String.valueOf(type));
        params.put("cid", roomId);
        params.put("pid", userId);
        params.put("blob_id", fileId);
        params.put("blob_url", fileUrl);
        params.put("blob_name", fileName);
        params.put("audio_length", String.valueOf(audioLength));
        params.put("local_time", String.valueOf(clientTimestamp));
        Result result = null;

        try {
            result = ApiJsonParser.parseApiResult(HttpHelper.getInstance().requestPost(url, params).resultString);
        } catch (Exception e) {
            if (MainApplication.debugMode) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Shorthand for buildLocalMessageFull with empty blob id and URL.
     */
    public static ChatMessage buildLocalMessage(String roomId, int type, int messageType, String message, String sourceDir, int targetDir, long fileId, String value, int fileUrl) {
        return buildLocalMessageFull(roomId, type, messageType, message, sourceDir, targetDir, fileId, value, fileUrl, "", "");
    }

    /**
     * Creates and stores a pending outgoing message before the server confirms it. fileId feeds
     * ackTime, timestamp and the uuid text at once, e.g. 123456 gives uuid "123456"; sourceDir
     * fills blobName, targetDir audioLength, value extraText and fileUrl channelRole.
     */
    public static ChatMessage buildLocalMessageFull(String roomId, int type, int messageType, String message, String sourceDir, int targetDir, long fileId, String value, int fileUrl, String blobId, String blobUrl) {
        ArrayList<ChatMessage> messages = new ArrayList();
        ChatMessage chatMessage = new ChatMessage();
        chatMessage.text = message;
        chatMessage.type = type;
        chatMessage.side = messageType;
        chatMessage.blobName = sourceDir;
        chatMessage.audioLength = targetDir;
        chatMessage.ackTime = fileId;
        chatMessage.uuid = String.valueOf(fileId);
        chatMessage.timestamp = fileId;
        chatMessage.notShowTimestamp = 1;
        chatMessage.extraText = value;
        chatMessage.channelRole = fileUrl;
        chatMessage.blobId = blobId;
        chatMessage.blobUrl = blobUrl;
        chatMessage.blobSize = 0;
        chatMessage.blobThumbnailUrl = "";
        chatMessage.from = "me";
        // Sender fields come from the state object matching MainApplication.userType 1, 2 or 3;
        // any other value leaves them at their defaults, and senderId copies senderRole
        // afterwards.
        switch (MainApplication.userType) {
            case 1:
                chatMessage.senderRole = MainApplication.userInfo.studentState.userId;
                chatMessage.senderPhoto = MainApplication.userInfo.studentState.photo;
                chatMessage.senderName = MainApplication.userInfo.studentState.name;
                break;
            case 2:
                chatMessage.senderRole = MainApplication.userInfo.tutorState.userId;
                chatMessage.senderPhoto = MainApplication.userInfo.tutorState.photo;
                chatMessage.senderName = MainApplication.userInfo.tutorState.tutorName;
                break;
            case 3:
                chatMessage.senderRole = MainApplication.userInfo.thirdState.userId;
                chatMessage.senderPhoto = MainApplication.userInfo.thirdState.photo;
                chatMessage.senderName = MainApplication.userInfo.thirdState.name;
        }

        chatMessage.readFlag = 1;
        // sendFlag 2 marks the row pending; parseChatResponse deletes a row with this flag when
        // the server returns a "me" message with the same uuid.
        chatMessage.sendFlag = 2;
        chatMessage.version = 1;
        chatMessage.senderUserType = MainApplication.userType;
        chatMessage.extraInfo = "";
        chatMessage.senderId = chatMessage.senderRole;
        messages.add(chatMessage);
        // The row is written to ChatMessageStore before returning, so it exists even if the later
        // send fails.
        ChatMessageStore.getInstance().insertMessages(roomId, messages, 0);
        return chatMessage;
    }

    /**
     * The two-argument constructor serves failures with a message, the four-argument one success
     * with id, URL and name.
     */
    public static class UploadResult {
        public static final int RESULT_OK = 1;
        public static final int RESULT_FAILED = 2;
        private static final long serialVersionUID = 1634173222468239267L;
        public int resultCode;
        public String message;
        public String fileId;
        public String fileUrl;
        public String fileName;

        public UploadResult(int resultCode, String message) {
            this.resultCode = resultCode;
            this.message = message;
        }

        public UploadResult(int resultCode, String fileId, String fileUrl, String fileName) {
            this.resultCode = resultCode;
            this.fileId = fileId;
            this.fileUrl = fileUrl;
            this.fileName = fileName;
        }
    }

    /**
     * Status 3 with errorCode -1 on success, where fileUrl holds the server's message uuid; status
     * 2 on failure, with errorCode -2 plus errorMessage, or a string resource id.
     */
    public static class SendResult {
        public static final int CODE_FAILED = -1;
        public static final int CODE_ERROR = -2;
        public int status;
        public String fileUrl;
        public String sourceDir;
        public String targetDir;
        public String fileName;
        public int errorCode;
        public String errorMessage;
    }
}
