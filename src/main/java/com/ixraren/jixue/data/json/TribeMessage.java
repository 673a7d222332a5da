/*
 * Parses the message feed: parseList pulls the "message" array and parse copies each entry's
 * sender, content, images and related fields. All field reads use opt methods, so missing keys
 * give 0 or empty strings.
 */
package com.ixraren.jixue.data.json;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeMessage implements Serializable {
    private static final long serialVersionUID = -7678880853481258940L;
    public int relatedType;
    public int relatedId;
    public String userId;
    public int relatedImageCount;
    public int imageCount;
    public String relatedImage;
    public String userName;
    public String content;
    public String avatar;
    public String relatedContent;
    public String image;
    public String createTime;

    public static ArrayList<TribeMessage> parseList(final JSONObject resultObj) throws JSONException {
        ArrayList<TribeMessage> list = new ArrayList<TribeMessage>();
        JSONArray postsArray = resultObj.optJSONArray("message");
        // A missing or non-array "message" key returns an empty list early rather than null.
        if (postsArray == null) {
            return list;
        }
        for (int i = 0; i < postsArray.length(); i++) {
            // optJSONObject returns null for a non-object element, which makes parse throw a
            // NullPointerException on its first read.
            JSONObject postObj = postsArray.optJSONObject(i);
            list.add(parse(postObj));
        }
        return list;
    }

    /**
     * relatedId is read as an int while userId stays a string; keys are renamed, e.g. "uid" to
     * userId, "name" to userName and "related_img" to relatedImage.
     */
    public static TribeMessage parse(final JSONObject postObj) throws JSONException {
        TribeMessage message = new TribeMessage();
        message.relatedType = postObj.optInt("related_type");
        message.relatedId = postObj.optInt("related_id");
        message.userId = postObj.optString("uid");
        message.relatedImageCount = postObj.optInt("related_img_count");
        message.imageCount = postObj.optInt("image_count");
        message.relatedImage = postObj.optString("related_img");
        message.userName = postObj.optString("name");
        message.content = postObj.optString("content");
        message.avatar = postObj.optString("avatar");
        message.relatedContent = postObj.optString("related_content");
        message.image = postObj.optString("image");
        message.createTime = postObj.optString("ctime");
        return message;
    }
}
