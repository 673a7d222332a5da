/*
 * Turns one channel JSON object from the server into a Channel, together with its nested
 * ChannelLeader entries. Scalar fields are read with opt getters, so an absent key leaves 0, false
 * or an empty string instead of throwing. The three array fields, leaders, tag_ids and tags,
 * always end up as lists, which are empty when the key is missing. Their elements, however, are
 * read with strict getters, so one malformed element aborts the whole parse with JSONException.
 * ChannelList and SubjectGroup call parseChannel for each element of their own arrays.
 */
package com.ixraren.course.bean;

import com.ixraren.course.constants.ApiConstants;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Serializable {
    public int numOfTotalChatMessages;
    public int lastChatUid;
    public long updatedAt;
    public int courseStatus;
    public boolean internal;
    public int numOfUsers;
    public ArrayList<ChannelLeader> leaders;
    public boolean canJoin;
    public String channelId;
    public ArrayList<Integer> tagIds;
    public String channelNo;
    public String photoUrlCircle;
    public int joinCost;
    public int maxNumOfUsers;
    public String description;
    public ArrayList<String> tags;
    public int lastChatType;
    public boolean free;
    public String lastChatText;
    public int xuetuanType;
    public String photoUrl;
    public long createdAt;
    public int channelType;
    public String channelName;
    public long lastChatTime;

    /**
     * Keys come partly from ApiConstants and partly from inline literals, but all are looked up in
     * the same object, so renaming a constant changes which key is read.
     */
    public static Channel parseChannel(final JSONObject json) throws JSONException {
        Channel channel = new Channel();
        channel.numOfTotalChatMessages = json.optInt(ApiConstants.numOfTotalChatMessagesKey);
        channel.lastChatUid = json.optInt("last_chat_uid");
        channel.updatedAt = json.optLong(ApiConstants.updatedAtKey);
        channel.courseStatus = json.optInt("course_status");
        channel.internal = json.optBoolean(ApiConstants.internalKey);
        channel.numOfUsers = json.optInt("num_of_users");
        JSONArray leadersJson = json.optJSONArray("leaders");
        // Created before the null check so callers can iterate leaders without testing for null.
        channel.leaders = new ArrayList<>();
        if (null != leadersJson) {
            int len = leadersJson.length();
            for (int i = 0; i < len; i++) {
                ChannelLeader leader = ChannelLeader.parseLeader(leadersJson.getJSONObject(i));
                channel.leaders.add(leader);
            }
        }
        channel.canJoin = json.optBoolean("can_join");
        channel.channelId = json.optString("channel_id");
        JSONArray tagsJson = json.optJSONArray(ApiConstants.tagIdsKey);
        channel.tagIds = new ArrayList<>();
        if (null != tagsJson) {
            int len = tagsJson.length();
            for (int i = 0; i < len; i++) {
                // getInt throws JSONException for a non-numeric element, and that fails the whole
                // channel, not just this tag.
                channel.tagIds.add(tagsJson.getInt(i));
            }
        }
        channel.channelNo = json.optString("channel_no");
        channel.photoUrlCircle = json.optString(ApiConstants.photoUrlCircleKey);
        channel.joinCost = json.optInt("join_cost");
        channel.maxNumOfUsers = json.optInt("max_num_of_users");
        channel.description = json.optString("description");
        JSONArray tagsArray = json.optJSONArray("tags");
        channel.tags = new ArrayList<>();
        if (null != tagsArray) {
            int len = tagsArray.length();
            for (int i = 0; i < len; i++) {
                // tags holds strings while tagIds holds numbers read from a separate key; the two
                // lists are filled independently and need not have the same length.
                channel.tags.add(tagsArray.getString(i));

            }
        }
        channel.lastChatType = json.optInt("last_chat_type");
        channel.free = json.optBoolean("is_free");
        channel.lastChatText = json.optString("last_chat_text");
        channel.xuetuanType = json.optInt("xuetuan_type");
        channel.photoUrl = json.optString("photo_url");
        channel.createdAt = json.optLong("created_at");
        channel.channelType = json.optInt("channel_type");
        channel.channelName = json.optString("channel_name");
        // The three timestamps are read with optLong, so values beyond int range are kept whole.
        channel.lastChatTime = json.optLong("last_chat_time");
        return channel;
    }

    public static class ChannelLeader implements Serializable {
        public String school;
        public int sex;
        public String name;
        public String userId;
        public String photoUrl;

        /**
         * All five fields use opt getters, so a leader object with missing keys still parses,
         * leaving empty strings and a sex of 0.
         */
        public static ChannelLeader parseLeader(final JSONObject json) throws JSONException {
            ChannelLeader leader = new ChannelLeader();
            leader.school = json.optString("school");
            leader.sex = json.optInt("sex");
            leader.userId = json.optString("user_id");
            leader.name = json.optString("name");
            leader.photoUrl = json.optString("photo_url");
            return leader;
        }
    }
}
