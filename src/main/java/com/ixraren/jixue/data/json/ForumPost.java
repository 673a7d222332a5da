/*
 * Maps one forum post JSON object into a serializable value object. The server keys are short
 * forms, such as star_ct, uname, utime, utype and comment_ct, which fromJson renames into readable
 * fields. Every read uses an opt method, so a missing key gives "" for strings, 0 for ints and
 * false for follow rather than an exception.
 */
package com.ixraren.jixue.data.json;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class ForumPost implements Serializable {
    
    private static final long serialVersionUID = 2616345224973104585L;

    public String uid;
    
    public int views;
    
    public int starCount;
    
    public String userName;
    
    public boolean follow;
    
    public String summary;
    
    public String thumbImage;
    
    public String firstImage;
    
    public String updateTime;
    
    public String title;
    
    public String avatar;
    
    public String id;
    
    public int userType;
    
    public int commentCount;
    
    public int imageCount;
    
    
    /**
     * Even though JSONException is declared, none of the opt calls here throw it. A post with no
     * keys at all comes back fully defaulted instead of failing.
     */
    public static ForumPost fromJson(JSONObject json) throws JSONException {
        ForumPost post = new ForumPost();
        post.uid = json.optString("uid");
        post.views = json.optInt("views");
        post.starCount = json.optInt("star_ct");
        post.userName = json.optString("uname");
        post.follow = json.optBoolean("follow");
        post.summary = json.optString("summary");
        post.thumbImage = json.optString("thumb_image");
        post.firstImage = json.optString("first_image");
        post.updateTime = json.optString("utime");
        post.title = json.optString("title");
        post.avatar = json.optString("avatar");
        post.id = json.optString("id");
        post.userType = json.optInt("utype");
        post.commentCount = json.optInt("comment_ct");
        post.imageCount = json.optInt("image_count");
        return post;
    }
}
