/*
 * Parses a tribe's home page: its Tribe header, regular posts, pinned posts with their ids,
 * related class groups and the next paging offset. parseOffsetPage handles later pages, which
 * carry only posts and an offset. Every list parse fills is created before its loop, so an absent
 * array leaves an empty list.
 */
package com.ixraren.jixue.data.json;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeHome implements Serializable {
    private static final long serialVersionUID = 7397053675706173043L;
    public Tribe tribe;
    public ArrayList<ForumPost> posts;
    public ArrayList<String> topPostIds;
    public ArrayList<TopicItem> topPosts;
    public int offsetId;
    public boolean follow;
    public ArrayList<ClassGroup> xuetuans;

    public static TribeHome parse(final JSONObject jsonObject) throws JSONException {
        TribeHome home = new TribeHome();
        // The "tribe" object is effectively required: optJSONObject yields null when it is absent,
        // and Tribe.parse then throws a NullPointerException.
        home.tribe = Tribe.parse(jsonObject.optJSONObject("tribe"));
        JSONArray postsArray = jsonObject.optJSONArray("posts");
        home.posts = new ArrayList<ForumPost>();
        for (int i = 0; postsArray != null && i < postsArray.length(); i++) {
            home.posts.add(ForumPost.fromJson(postsArray.optJSONObject(i)));
        }
        home.topPosts = new ArrayList<TopicItem>();
        JSONArray topPostsArray = jsonObject.optJSONArray("top_posts");
        for (int i = 0; topPostsArray != null && i < topPostsArray.length(); i++) {
            home.topPosts.add(TopicItem.fromJson(topPostsArray.optJSONObject(i)));
        }
        // The first page names its offset "new_offset_id", while parseOffsetPage reads
        // "offset_id"; both default to 0 when missing.
        home.offsetId = jsonObject.optInt("new_offset_id");
        home.follow = jsonObject.optBoolean("follow");
        home.topPostIds = new ArrayList<String>();
        // Same "top_posts" array read again for the pinned posts' ids, this time with optJSONArray,
        // so a missing key leaves the list empty.
        JSONArray topPostIdsArray = jsonObject.optJSONArray("top_posts");
        for (int i = 0; topPostIdsArray != null && i < topPostIdsArray.length(); i++) {
            // Pinned entries must be objects here; a non-object element gives null and the chained
            // optString throws.
            home.topPostIds.add(topPostIdsArray.optJSONObject(i).optString("id"));
        }
        home.xuetuans = new ArrayList<ClassGroup>();
        JSONArray xuetuanArray = jsonObject.optJSONArray("xuetuan");
        for (int i = 0; xuetuanArray != null && i < xuetuanArray.length(); i++) {
            home.xuetuans.add(ClassGroup.fromJson(xuetuanArray.getJSONObject(i)));
        }
        return home;
    }

    /**
     * Only posts and offsetId are set; tribe, topPosts, topPostIds and xuetuans stay null and
     * follow stays false, so those fields cannot be read from a later page.
     */
    public static TribeHome parseOffsetPage(final JSONObject jsonObject) throws JSONException {
        TribeHome home = new TribeHome();
        JSONArray postsArray = jsonObject.optJSONArray("posts");
        home.posts = new ArrayList<ForumPost>();
        for (int i = 0; postsArray != null && i < postsArray.length(); i++) {
            home.posts.add(ForumPost.fromJson(postsArray.optJSONObject(i)));
        }
        home.offsetId = jsonObject.optInt("offset_id");
        return home;
    }
}
