/*
 * Turns one chat user JSON object into a Serializable ChatUser, renaming wire keys such as
 * "num_of_unread_chat" to unreadChatCount.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ChatUser implements Serializable {
    
    private static final long serialVersionUID = 3491495148097242429L;
    
    public String userId;
    public String nickName;
    public String photoUrl;
    public int role;
    public String roleName;
    public int unreadChatCount;
    public long createdAt;
    public String channelId;
    public String lastChatReadTime;

    /**
     * Every read uses opt methods, so missing keys give empty strings and 0; createdAt is read as
     * a long and lastChatReadTime is kept as raw text. The argument must be non-null.
     */
    public static ChatUser parse(JSONObject object) throws JSONException {
        ChatUser user = new ChatUser();
        user.userId = object.optString("user_id");
        user.nickName = object.optString("nick_name");
        user.unreadChatCount = object.optInt("num_of_unread_chat");
        user.createdAt = object.optLong("created_at");
        user.channelId = object.optString("channel_id");
        user.roleName = object.optString("role_name");
        user.userId = object.optString("user_id");
        user.role = object.optInt("role");
        user.photoUrl = object.optString("photo_url");
        user.lastChatReadTime = object.optString("last_chat_read_time");
        return user;
    }
}
