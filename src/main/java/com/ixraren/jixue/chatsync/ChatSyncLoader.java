/*
 * Builds a chat summary for one chat by generating a poll response, saving a copy to external
 * storage and parsing its detail object into messages, course and lesson data. syncChats passes an
 * empty extra string to syncChatsInternal, which calls fetchChatPayload; that method produces the
 * JSON text, writes it out, then hands it to parseChatPayload. Parsing has side effects before
 * anything is returned: it may change the poll intervals on MainApplication and in
 * PreferenceStore, and it may delete stored copies of the user's own messages. Only after a
 * successful parse does syncChatsInternal store the end timestamp and, under its conditions, the
 * messages.
 */
package com.ixraren.jixue.chatsync;

import android.os.Environment;

import com.cybetor.data.prefs.PreferenceStore;
import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.jixue.api.ApiKeys;
import com.ixraren.jixue.db.ChatMessageStore;
import com.ixraren.jixue.model.ChatMessage;
import com.ixraren.jixue.model.ChatSummary;
import com.ixraren.jixue.model.CourseInfo;
import com.ixraren.jixue.model.LessonCatalog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ChatSyncLoader {

    /**
     * Returns null when generating or parsing the payload fails; otherwise returns the parsed
     * summary after the end timestamp and messages have been persisted.
     */
    public static ChatSummary syncChats(String chatId, long startTimeStamp,
                                        int minNum, boolean review,
                                        int curSize, long deadline,
                                        int type) {
        return syncChatsInternal(chatId, startTimeStamp, minNum, review,
                curSize, deadline, type, "");
    }

    private static ChatSummary syncChatsInternal(String chatId, long startTimeStamp,
                                                 int minNum, boolean review,
                                                 int curSize, long deadline,
                                                 int type, String extra) {
        ChatSummary chatSummary;

        try {
            // Any exception, such as a JSONException when a required field like "from" or
            // "course_id" is missing, lands in the catch below, so nothing is persisted and the
            // caller gets null.
            chatSummary = fetchChatPayload(chatId, startTimeStamp, minNum, curSize, deadline, type, extra);
            if (chatSummary == null) {
                return null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // An endTime of 0 means the payload had no last_chat_timestamp and no messages, so the
        // previously stored timestamp for this chat is kept rather than overwritten with 0.
        if (chatSummary.endTime != 0) {
            PreferenceStore.getInstance().putLong(
                    ApiKeys.buildLastChatTimestampKey(chatId),
                    chatSummary.endTime
            );
        }

        ArrayList<ChatMessage> messageList = chatSummary.messages;
        if (messageList != null && messageList.size() > 0) {
            // Messages are stored only when both startTimeStamp is non-zero and minNum is
            // positive; with startTimeStamp 0 the parsed messages are returned but never inserted.
            if (startTimeStamp != 0 && minNum > 0) {
                ChatMessageStore.getInstance().insertMessages(chatId, messageList, 0);
            }
        }

        return chatSummary;
    }

    /**
     * Generates an in-memory chat-poll response, writes it to a debug file
     * and parses it.
     */
    private static ChatSummary fetchChatPayload(String chatId, long startTimeStamp,
                                                int minNum, int curSize, long deadline,
                                                int type, String extra) throws Exception {
        // minNum becomes the message count (a negative value yields its absolute count) and
        // startTimeStamp the base timestamp; the file is written before parsing, so it holds the
        // payload even when parsing then throws.
        String response = MockChatGenerator.buildMockPollResponse(minNum, startTimeStamp);
        writeDebugFile(chatId, response);
        return parseChatPayload(chatId, response);
    }

    /**
     * Fields read with get* are required and throw when absent, which aborts the whole sync;
     * fields read with opt* fall back to the defaults given beside them.
     */
    private static ChatSummary parseChatPayload(String chatId, String response)
            throws Exception {
        JSONObject detail = new JSONObject(response).getJSONObject("detail");

        // Defaulting to the current values means an absent key leaves that interval as it is and
        // does not by itself trigger the write below.
        int fg = detail.optInt("foreground_poll_interval",
                MainApplication.chatForegroundPollInterval);
        int bg = detail.optInt("background_poll_interval",
                MainApplication.chatBackgroundPollInterval);

        // Preferences are written only when a value changed; with the generated payload
        // (foreground 3, background 15) the first sync stores those values and later syncs skip
        // the write.
        if (fg != MainApplication.chatForegroundPollInterval
                || bg != MainApplication.chatBackgroundPollInterval) {
            MainApplication.chatForegroundPollInterval = fg;
            MainApplication.chatBackgroundPollInterval = bg;
            PreferenceStore.getInstance().putInt(
                    "chat_foreground_poll_interval",
                    MainApplication.chatForegroundPollInterval
            );
            PreferenceStore.getInstance().putInt(
                    "chat_background_poll_interval",
                    MainApplication.chatBackgroundPollInterval
            );
        }

        ChatSummary summary = new ChatSummary();

        String chatsRaw = detail.optString("chats");
        // optJSONArray gives null when the key is absent or not an array, in which case messages
        // stays an empty list and both timestamps below fall back to 0.
        JSONArray chatsArray = detail.optJSONArray("chats");

        summary.messages = new ArrayList<ChatMessage>();
        ChatMessage message;

        if (chatsArray != null) {
            for (int i = 0; i < chatsArray.length(); i++) {
                JSONObject item = chatsArray.getJSONObject(i);
                message = new ChatMessage();
                message.uuid = item.optString("uuid", "");

                message.from = item.getString("from");
                message.senderPhoto = item.getString("photo");
                // getInt also accepts a numeric string, which is how the generator writes "uid".
                message.senderRole = item.getInt("uid");
                message.senderId = item.getInt("sender_id");
                message.senderUserType = item.optInt("sender_user_type", 3);
                message.senderName = item.getString("sender_name");

                message.type = item.optInt("type", 1);
                message.readFlag = 0;

                boolean isResend = false;
                // The side is derived from the type and "from" fields before the branch below
                // adjusts readFlag.
                message.side = ChatMessage.toMessageType(message.type,
                        message.from);

                // Only a message from "me" is marked read and checked against the local store;
                // "others", "system" and any other value keep readFlag 0.
                if (message.from.equals("me")) {
                    isResend = true;
                    message.readFlag = 1;
                } else if (message.from.equals("others")) {
                } else {
                    if (message.from.equals("system")) {
                    }
                }

                message.text = item.optString("text", "");

                message.blobId = item.optString("blob_id", "");

                message.blobUrl = item.optString("blob_url", "");
                message.blobSize = item.optInt("blob_size", 0);
                // The thumbnail URL falls back to blobUrl, which itself falls back to an empty
                // string.
                message.blobThumbnailUrl = item.optString(
                        "blob_thumbnail_url", message.blobUrl);
                message.blobName = item.optString("blob_name", "");

                message.timestamp = item.optLong("timestamp", 0L);
                message.audioLength = item.optInt("audio_length", 0);

                // These defaults describe a message that is sent and not yet acknowledged; the
                // resend branch below replaces sendFlag with 3 and ackTime with the stored value.
                message.sendFlag = 1;
                message.ackTime = -1L;
                message.version = 3;
                message.notShowTimestamp = item.optInt(
                        "not_show_timestamp", 0);
                message.channelRole = item.optInt("channel_role", 5);

                message.extraInfo = item.optString("extra_info", "");

                // A message of our own that is stored locally with send flag 2
                // replaces the stored copy and keeps its ack time.
                if (isResend) {
                    // The stored copy is deleted here during parsing, whereas the new copy is
                    // inserted later by syncChatsInternal and only when its timestamp and count
                    // condition holds.
                    ChatMessage resent = ChatMessageStore
                            .getInstance()
                            .findMessage(chatId, message.uuid);
                    if (resent != null && resent.sendFlag == 2) {
                        ChatMessageStore.getInstance().deleteMessage(chatId,
                                message.uuid);
                        message.sendFlag = 3;
                        message.ackTime = resent.ackTime;
                    }
                }

                summary.messages.add(message);
            }
        }

        // When the payload has no last or first timestamp, the last and first parsed messages
        // supply them; for messages stamped 100 and 105 with neither key present, startTime is 100
        // and endTime 105, and with no messages both are 0.
        int size = summary.messages.size();
        summary.endTime = detail.optLong("last_chat_timestamp",
                (size > 0) ? summary.messages.get(size - 1).timestamp : 0);
        summary.startTime = detail.optLong("first_chat_timestamp",
                (size > 0) ? summary.messages.get(0).timestamp : 0);

        JSONObject course = detail.optJSONObject("course");
        // optInt yields 0 when total_number is absent.
        summary.unreadCount = detail.optInt("total_number");

        // A null or empty course object leaves gapInfo unset.
        if (course != null && course.length() > 0) {
            summary.gapInfo = new CourseInfo();

            summary.gapInfo.totalDiscriminationLike = course.optInt("total_discrimination_like");

            summary.gapInfo.courseId = course.getInt("course_id");
            summary.gapInfo.status = course.getInt("status");

            summary.gapInfo.hasBoards = course.optBoolean("bc", false);

            // The "bc" flag gates the boards: when it is true the "boards" array and each board's
            // index, sequence number and background image are required.
            if (summary.gapInfo.hasBoards) {
                summary.gapInfo.boards = new ArrayList<CourseInfo.WhiteboardItem>();

                JSONArray boards = course.getJSONArray("boards");
                for (int i = 0; i < boards.length(); i++) {
                    JSONObject board = boards.getJSONObject(i);
                    CourseInfo.WhiteboardItem item = new CourseInfo.WhiteboardItem();

                    item.boardIndex = board.getInt("board_index");
                    item.seqNum = board.getInt("seq_num");
                    item.backgroundImage = board.getString("bg_img");

                    summary.gapInfo.boards.add(item);
                }
            }
        }

        // Only entry 0 may be an empty object, and it becomes a null placeholder in recommends; an
        // empty object at any later index throws because "speakers" is required.
        JSONArray recommend = detail.optJSONArray("course_table");
        if (recommend != null) {
            summary.recommends = new ArrayList<LessonCatalog>();

            for (int i = 0; i < recommend.length(); i++) {
                JSONObject lesson = recommend.getJSONObject(i);

                if (i == 0 && lesson.length() == 0) {
                    summary.recommends.add(null);
                } else {
                    LessonCatalog cata = new LessonCatalog();

                    // Each lesson's title maps to version and start_timestamp_plan to updateTime
                    // (default -1), and each speaker maps photo, school, name and user_id to
                    // title, url, path and size.
                    cata.version = lesson.optString("title", "");

                    cata.updateTime = lesson.optLong("start_timestamp_plan", -1L);
                    cata.lessons = new ArrayList<LessonCatalog.Lesson>();

                    JSONArray speakers = lesson.getJSONArray("speakers");
                    for (int j = 0; j < speakers.length(); j++) {
                        JSONObject speaker = speakers.getJSONObject(j);
                        LessonCatalog.Lesson speakerLesson = new LessonCatalog.Lesson();
                        speakerLesson.title = speaker.optString("photo", "");
                        speakerLesson.url = speaker.optString("school", "");
                        speakerLesson.path = speaker.optString("name", "");
                        speakerLesson.size = speaker.optInt("user_id", -1);

                        cata.lessons.add(speakerLesson);
                    }

                    summary.recommends.add(cata);
                }
            }
        }

        return summary;
    }

    /**
     * Debug hook: writes the generated payload to chattest&lt;chatId&gt;.txt
     * in the root of external storage.
     */
    private static void writeDebugFile(String chatId, String response) {
        FileOutputStream fos = null;

        try {
            File file = new File(Environment.getExternalStorageDirectory(),
                    "chattest" + chatId + ".txt");
            // FileOutputStream truncates an existing file, so each sync for the same chatId
            // replaces the previous dump.
            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(file);
            // getBytes encodes with the platform default charset.
            fos.write(response.getBytes());

            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
