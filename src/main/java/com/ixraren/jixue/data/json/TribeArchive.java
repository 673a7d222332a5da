/*
 * Builds TribeArchive entries from the JSON of an archive listing: parseList walks the "posts"
 * array and hands each element to parse, which copies one post's fields. Every read uses opt
 * methods, so a missing key yields 0, false or an empty string rather than an exception.
 */
package com.ixraren.jixue.data.json;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeArchive implements Serializable {
    private static final long serialVersionUID = -1781656357853537645L;
    public int views;
    public int starCount;
    public String month;
    public String year;
    public boolean follow;
    public String summary;
    public String tribeId;
    public String thumbImage;
    public String updateTime;
    public String createTime;
    public String title;
    public String tribeName;
    public String postId;
    public String firstImage;
    public int commentCount;
    public int imageCount;
    public String day;
    public boolean isToday;

    /**
     * An absent "posts" key is tested in the loop condition and gives an empty list, not null.
     * Each element must be a JSON object: optJSONObject returns null for anything else, and parse
     * then fails with a NullPointerException.
     */
    public static ArrayList<TribeArchive> parseList(final JSONObject resultObj) throws JSONException {
        ArrayList<TribeArchive> list = new ArrayList<TribeArchive>();
        JSONArray postsArray = resultObj.optJSONArray("posts");
        for (int i = 0; postsArray != null && i < postsArray.length(); i++) {
            JSONObject postObj = postsArray.optJSONObject(i);
            list.add(parse(postObj));
        }
        return list;
    }

    /**
     * Dates arrive as separate year, month and day strings plus raw ctime and utime text, and none
     * of them is converted here. Wire names differ from field names, e.g. "star_ct" fills
     * starCount and "comment_ct" fills commentCount.
     */
    public static TribeArchive parse(final JSONObject postObj) throws JSONException {
        TribeArchive forumPost = new TribeArchive();
        forumPost.views = postObj.optInt("views");
        forumPost.starCount = postObj.optInt("star_ct");
        forumPost.month = postObj.optString("month");
        forumPost.year = postObj.optString("year");
        forumPost.follow = postObj.optBoolean("follow");
        forumPost.summary = postObj.optString("summary");
        forumPost.tribeId = postObj.optString("tribe_id");
        forumPost.thumbImage = postObj.optString("thumb_image");
        forumPost.updateTime = postObj.optString("utime");
        forumPost.createTime = postObj.optString("ctime");
        forumPost.title = postObj.optString("title");
        forumPost.tribeName = postObj.optString("tribe_name");
        forumPost.postId = postObj.optString("id");
        forumPost.firstImage = postObj.optString("first_image");
        forumPost.commentCount = postObj.optInt("comment_ct");
        forumPost.imageCount = postObj.optInt("image_count");
        forumPost.day = postObj.optString("day");
        forumPost.isToday = postObj.optBoolean("is_today");
        return forumPost;
    }
}
