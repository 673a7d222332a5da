/*
 * Parses one favorite record from JSON. It reads the common sender and favorite fields, then maps
 * favoriteType to type and fills only the fields for that type. Fields for other types keep their
 * defaults (null, 0 or false). The per-field notes such as "type 4" refer to favoriteType values,
 * which toMessageType shifts down by one.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FavoriteItem implements Serializable {

    private static final long serialVersionUID = -721343538128656668L;

    /**
     * These are compared with raw "shoucang_type" values, not with the mapped type.
     */
    private static final int TYPE_1 = 1;
    private static final int TYPE_2 = 2;
    private static final int TYPE_3 = 3;
    private static final int TYPE_4 = 4;
    private static final int TYPE_5 = 5;

    public int senderId;
    public String senderName;
    public String senderPhoto;
    public int favoriteId;
    public int favoriteType;
    public String createdAtStr;
    public String createdAtTs;
    public int type;
    public String text; // type 1
    public String url;  // type 2 and type 3
    public String postTitle; //type 4
    public String postSummary; //type 4
    public String tribeIcon; //type 4
    public String tribeName; //type 4
    public int tribeId; //type 4
    public int postId; //type 4
    public String[] postImages; //type 4
    public int audioLength;  // type 3
    public int courseId;  //type 5
    public String coursePhoto;  //type 5
    public String courseTitle; //type 5
    public String channelName; //type 5
    public String leaderName; //type 5
    public String leaderSchool; //type 5
    public String timeStr; //type 5
    public String[] courseImages; //type 5
    public boolean deleted;  //type 4 and type 5


    /**
     * Maps favoriteType 2 to 5 onto 1 to 4; 1 and any unknown value give 0. Example: 4 gives 3, so
     * fromJson reads the tribe_post object.
     */
    public static int toMessageType(int type) {
        switch (type) {
            case TYPE_2:
                return 1;
            case TYPE_3:
                return 2;
            case TYPE_4:
                return 3;
            case TYPE_5:
                return 4;
            default:
                return 0;
        }
    }

    public static FavoriteItem fromJson(JSONObject json) throws JSONException {
        FavoriteItem item = new FavoriteItem();
        item.senderId = json.optInt("sender_id");
        item.senderName = json.optString("sender_name", "");
        item.senderPhoto = json.optString("sender_photo", "");
        item.favoriteId = json.optInt("shoucang_id");
        item.favoriteType = json.optInt("shoucang_type");
        item.createdAtStr = json.optString("created_at_str", "");
        // Stored as a string; optString gives "" when the key is missing.
        item.createdAtTs = json.optString("created_at_ts");
        // Must run before the switch, which branches on the mapped value, not on favoriteType.
        item.type = toMessageType(item.favoriteType);
        switch (item.type) {
            case 0:
                item.text = json.optString("text", "");
                break;
            case 1:
                item.url = json.optString("url", "");
                break;
            case 2:
                item.url = json.optString("url", "");
                item.audioLength = json.optInt("audio_length");
                break;
            case 3: {
                // Precondition: a record of this type carries a "tribe_post" object, because post
                // is dereferenced right away.
                JSONObject post = json.optJSONObject("tribe_post");
                item.deleted = post.optBoolean("deleted");
                item.postId = post.optInt("post_id", 0);
                item.tribeId = post.optInt("tribe_id", 0);
                item.postTitle = post.optString("title", "");
                item.tribeIcon = post.optString("tribe_icon", "");
                item.tribeName = post.optString("tribe_name", "");
                item.postSummary = post.optString("summary", "");
                // postImages stays null when "images" is absent and is an empty array when
                // "images" is empty.
                JSONArray images = post.optJSONArray("images");
                if (images != null) {
                    item.postImages = new String[images.length()];
                    for (int i = 0; i < images.length(); i ++) {
                        item.postImages[i] = images.getString(i);
                    }
                }
                break;
            }
            case 4: {
                // Precondition: a record of this type carries a "channel_course" object, because
                // course is dereferenced right away.
                JSONObject course = json.optJSONObject("channel_course");
                item.deleted = course.optBoolean("deleted");
                item.courseId = course.optInt("course_id", 0);
                item.coursePhoto = course.optString("photo", "");
                item.courseTitle = course.optString("title", "");
                item.channelName = course.optString("channel_name", "");
                item.leaderName = course.optString("leader_name", "");
                item.leaderSchool = course.optString("leader_school", "");
                item.timeStr = course.optString("time_str", "");
                JSONArray images = course.optJSONArray("images");
                if (images != null) {
                    item.courseImages = new String[images.length()];
                    for (int i = 0; i < images.length(); i ++) {
                        item.courseImages[i] = images.getString(i);
                    }
                }
                break;
            }
        }
        return item;
    }
}
