/*
 * Turns a channel detail JSON string into a serializable snapshot holding flags, channel id and
 * name, whiteboards, chat history, share data and recommendation groups. parseDetail is the only
 * entry point and requires a top-level "detail" object. Chat history goes into a uuid-keyed map in
 * insertion order, placed between a synthetic head marker (TYPE_112) and tail marker (TYPE_113)
 * that both get random UUIDs. Recommendation groups are built through RecommendGroup.fromJson,
 * which calls RecommendUser.fromJson for each entry of its "data" array.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fields are filled only by parseDetail. After it returns, boards, messages and recommends are
 * never null, while channelId, channelName and the share strings stay null if their JSON sections
 * are missing.
 */
public class ChannelDetail implements Serializable {

    private static final long serialVersionUID = -8806395054420077989L;
    public boolean isLive;
    public boolean canFavorite;
    public boolean canShare;
    /**
     * Read from "shoucang_id"; it is 0 when the key is missing.
     */
    public int favoriteId;
    public String channelId;
    public String channelName;
    public String shareUrl;
    public String sharePhoto;
    public String shareTimeStr;
    public ArrayList<CourseInfo.WhiteboardItem> boards;
    /**
     * Iteration order is head marker, server messages in array order, then tail marker. A repeated
     * uuid replaces the earlier value but keeps the earlier position, so every message that has no
     * uuid shares the key "" and only the last one survives.
     */
    public LinkedHashMap<String, ChatMessage> messages;
    public ArrayList<RecommendGroup> recommends;
    public boolean reviewed;

    public static class RecommendUser implements Serializable {
        private static final long serialVersionUID = -2045178942928460078L;
        public String photo;
        public String name;
        public String id;
        public String color;

        /**
         * optString gives "" for each missing key, so no field here is ever null.
         */
        public static RecommendUser fromJson(JSONObject json) throws JSONException {
            RecommendUser user = new RecommendUser();
            user.photo = json.optString("photo");
            user.name = json.optString("name");
            user.id = json.optString("id");
            user.color = json.optString("color");
            return user;
        }
    }

    public static class RecommendGroup implements Serializable {

        private static final long serialVersionUID = -7168291996860331928L;
        public String name;
        public ArrayList<RecommendUser> items;

        /**
         * A group without a "data" array still gets an empty items list. A non-object element
         * makes getJSONObject throw, which aborts the whole parse.
         */
        public static RecommendGroup fromJson(JSONObject json) throws JSONException {
            RecommendGroup group = new RecommendGroup();
            group.name = json.optString("name");
            group.items = new ArrayList<RecommendUser>();
            JSONArray array = json.optJSONArray("data");
            if (array != null) {
                for (int i = 0; i < array.length(); i ++) {
                    group.items.add(RecommendUser.fromJson(array.getJSONObject(i)));
                }
            }
            return group;
        }
    }

    public static ChannelDetail parseDetail(String detailJson) throws JSONException {
        ChannelDetail cd = new ChannelDetail();
        JSONObject json = new JSONObject(detailJson);
        // getJSONObject throws JSONException when "detail" is missing; optional sections below use
        // opt* and are skipped instead.
        JSONObject detail = json.getJSONObject("detail");
        cd.isLive = detail.optBoolean("is_live");
        cd.canFavorite = detail.optBoolean("can_shoucang");
        cd.canShare = detail.optBoolean("can_share");
        cd.favoriteId = detail.optInt("shoucang_id");
        // The key is spelled "reviewd" and defaults to false when absent.
        cd.reviewed = detail.optBoolean("reviewd", false);
        JSONObject metaData = detail.optJSONObject("meta_data");
        if (metaData != null) {
            cd.channelId = metaData.optString("channel_id");
            cd.channelName = metaData.optString("name");
        }
        JSONArray allMessages = detail.optJSONArray("all_messages");
        cd.boards = new ArrayList<CourseInfo.WhiteboardItem>();
        cd.messages = new LinkedHashMap<String, ChatMessage>();
        // Head marker: type 112 from system maps to KIND_16 whatever the sender, and it is added
        // before any server message, so it comes first in iteration.
        ChatMessage msg = new ChatMessage();
        msg.type = ChatMessage.TYPE_112;
        msg.from = ChatMessage.system;
        msg.side = ChatMessage.toMessageType(msg.type, msg.from);
        msg.uuid = UUID.randomUUID().toString();
        cd.messages.put(msg.uuid, msg);
        // Holds the timestamp of the array's final element only. It stays 0 when the array is
        // missing or empty, or when that final element is skipped as TYPE_6.
        long timestamp = 0l;
        if (allMessages != null) {
            int length = allMessages.length();
            for (int i = 0; i < length; i ++) {
                msg = new ChatMessage();
                JSONObject jo = allMessages.optJSONObject(i);
                // A missing type defaults to 1, which is TYPE_1 (text).
                msg.type = jo.optInt("type", 1);
                // Messages of TYPE_6 are left out of the map completely.
                if (msg.type == ChatMessage.TYPE_6)
                    continue;
                msg.text = jo.optString("text", "");
                msg.blobId = jo.optString("blob_id", "");
                msg.blobUrl = jo.optString("blob_url", "");
                msg.blobSize = jo.optInt("blob_size", 0);
                // When no thumbnail URL is sent, the full blob URL stands in for it.
                msg.blobThumbnailUrl = jo.optString("blob_thumbnail_url", msg.blobUrl);
                msg.blobName = jo.optString("blob_name", "");
                msg.audioLength = jo.optInt("audio_length", 0);
                msg.uuid = jo.optString("uuid", "");
                // A missing sender counts as "others", so toMessageType picks the other-side
                // kinds, e.g. type 3 gives KIND_2.
                msg.from = jo.optString("from", ChatMessage.others);
                msg.senderUserType = jo.optInt("sender_user_type", 2);
                msg.channelRole = jo.optInt("channel_role", 4);
                // Must run after type and from are set. Example: type 2 with from "me" gives
                // KIND_5.
                msg.side = ChatMessage.toMessageType(msg.type, msg.from);
                msg.senderId = jo.optInt("sender_id");
                msg.senderName = jo.optString("sender_name");
                msg.senderPhoto = jo.optString("sender_photo");
                msg.timestamp = jo.optLong("timestamp");
                // Every history message gets the same local state: readFlag 0, sendFlag 1, ackTime
                // -1 and version 3.
                msg.readFlag = 0;
                msg.sendFlag = 1;
                msg.ackTime = -1;
                msg.version = 3;
                msg.notShowTimestamp = jo.optInt("not_show_timestamp", 0);
                msg.extraInfo = jo.optString("extra_info", "");
                cd.messages.put(msg.uuid, msg);
                // The check is on the raw array index, so an element skipped by the TYPE_6 test
                // does not update timestamp.
                if (i == length - 1) {
                    timestamp = msg.timestamp;
                }
            }
        }

        // Tail marker: type 113 maps to KIND_17 and takes the last message's timestamp (or 0), and
        // it is always the last entry.
        msg = new ChatMessage();
        msg.type = ChatMessage.TYPE_113;
        msg.from = ChatMessage.system;
        msg.side = ChatMessage.toMessageType(msg.type, msg.from);
        msg.timestamp = timestamp;
        msg.uuid = UUID.randomUUID().toString();
        cd.messages.put(msg.uuid, msg);

        JSONArray boards = detail.optJSONArray("boards");
        if (boards != null) {
            for (int i = 0; i < boards.length(); i ++) {
                JSONObject board = boards.optJSONObject(i);
                CourseInfo.WhiteboardItem item = new CourseInfo.WhiteboardItem();
                // A missing "bg_img" gives "".
                item.backgroundImage = board.optString("bg_img");
                // Board order follows array order; boardIndex and seqNum are both the array
                // index.
                item.boardIndex = i;
                item.seqNum = item.boardIndex;
                cd.boards.add(item);
            }
        }
        JSONObject shareData = detail.optJSONObject("share_data");
        if (shareData != null) {
            cd.shareUrl = shareData.optString("wap_url");
            cd.sharePhoto = shareData.optString("photo");
            cd.shareTimeStr = shareData.optString("time_str");
        }
        // Recommends is always a list, and it is empty when the key is absent.
        cd.recommends = new ArrayList<RecommendGroup>();
        JSONArray recommends = detail.optJSONArray("recommends");
        if (recommends != null) {
            for (int i = 0; i < recommends.length(); i ++) {
                // A non-object element throws JSONException here and aborts the whole parseDetail
                // call.
                cd.recommends.add(RecommendGroup.fromJson(recommends.getJSONObject(i)));
            }
        }
        return cd;
    }
}
