package com.ixraren.jixue.chatsync;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ixraren.jixue.activity.MainApplication;

import java.util.Random;
import java.util.UUID;

/**
 * Builds a chat poll response entirely in memory: a success envelope whose
 * {@code detail} object carries a {@code chats} array of generated messages.
 *
 * Every generated message comes from the same fixed peer. The {@code uid}
 * field is taken from {@code MainApplication.userInfo}.
 */
public class MockChatGenerator {

    // Identity and text of the simulated peer.
    private static final int PEER_USER_ID = 149494;
    private static final String PEER_NAME = "测试用户";
    private static final String PEER_PHOTO = "http://images.example/avatar/100";
    private static final String PEER_TEXT = "号外号外。。。blabla";

    /**
     * Build a chat-poll response payload.
     *
     * @param countOfMessages number of messages to generate; a negative value
     *                        generates {@code abs(countOfMessages)} messages.
     * @param endTimeStamp    timestamp the generated messages start from;
     *                        {@code 0} means the current time in microseconds.
     *                        Each message adds a random step of 0 to 9.
     */
    public static String buildMockPollResponse(int countOfMessages, long endTimeStamp) {
        JSONArray chats = buildChatList(countOfMessages, endTimeStamp);
        JSONObject detail = buildPollPayload(chats, null, null);
        return wrapInResponse(detail);
    }

    private static JSONObject buildPollPayload(JSONArray chats, JSONArray courseTable, JSONArray notifyMsgs) {
        JSONObject obj = new JSONObject();
        // These intervals are compared with the stored poll intervals by the parser, which saves
        // them again only when either one differs.
        obj.put("background_poll_interval", 15);
        obj.put("chats", chats);
        obj.put("course", courseTable);
        // The first and last timestamps are read from the list's two ends, so they are written
        // only when it holds at least one chat: an empty array has no item 0.
        if (!chats.isEmpty()) {
            obj.put("first_chat_timestamp", chats.getJSONObject(0).getLong("timestamp"));
        }
        obj.put("foreground_poll_interval", 3);
        obj.put("has_more", false);
        if (!chats.isEmpty()) {
            obj.put("last_chat_timestamp", chats.getJSONObject(chats.size() - 1).getLong("timestamp"));
        }
        obj.put("notify_msgs", notifyMsgs);
        return obj;
    }

    private static JSONArray buildChatList(int countOfMessages, long endTimeStamp) {
        // A zero end time means now, in microseconds: 2,000 ms becomes 2,000,000.
        long baseline = (endTimeStamp == 0) ? (System.currentTimeMillis() * 1000L) : endTimeStamp;
        Random random = new Random();
        long base = baseline;
        JSONArray chatList = new JSONArray();
        // Both branches build the same ascending list; a non-positive count only sets the loop
        // length through abs. Even the first item is offset from the baseline. Steps can be 0, so
        // equal neighbours occur: a baseline of 1000 with steps 3, 0, 7 gives 1003, 1003, 1010.
        if (countOfMessages > 0) {
            for (int i = 0; i < countOfMessages; i++) {
                int diffSec = random.nextInt(10);
                base = base + diffSec;
                chatList.add(buildChatItem(base));
            }
        } else {
            for (int i = Math.abs(countOfMessages); i > 0; i--) {
                int diffSec = random.nextInt(10);
                base = base + diffSec;
                chatList.add(buildChatItem(base));
            }
        }
        return chatList;
    }

    private static JSONObject buildChatItem(long timestamp) {
        JSONObject chatObj = new JSONObject();
        chatObj.put("uuid", UUID.randomUUID().toString());
        chatObj.put("from", "others");
        chatObj.put("photo", PEER_PHOTO);
        // The parser reads "uid" with getInt, which accepts this numeric string.
        chatObj.put("uid", MainApplication.userInfo.userId + "");
        chatObj.put("sender_id", PEER_USER_ID);
        chatObj.put("sender_user_type", 1);
        chatObj.put("sender_name", PEER_NAME);
        chatObj.put("type", 1);
        chatObj.put("text", PEER_TEXT);
        chatObj.put("timestamp", timestamp);
        chatObj.put("audio_length", 0);
        chatObj.put("channel_role", 5);
        return chatObj;
    }

    // The parser reads the payload via getJSONObject("detail"), so the
    // detail is wrapped in a success envelope.
    private static String wrapInResponse(JSONObject detail) {
        JSONObject response = new JSONObject();
        response.put("code", 0);
        response.put("detail", detail);
        response.put("text", "");
        return response.toJSONString();
    }
}
