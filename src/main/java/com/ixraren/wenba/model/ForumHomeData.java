/*
 * Parses the forum home response into recommended forums, a publish subset of them, feed entries
 * and a paging offset. publish_forum holds only ids, which are resolved against the recommended
 * forums.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ForumHomeData implements Serializable {

    private static final long serialVersionUID = 7272700335930926730L;

    public ArrayList<Forum> recommendForums = null;
    public ArrayList<Forum> publishForums = null;

    public ArrayList<FeedEntry> feedList = null;
    public long offset = 0L;

    public static ForumHomeData parse(JSONObject j) throws JSONException {
        ForumHomeData data = new ForumHomeData();
        data.recommendForums = new ArrayList<Forum>();
        // Maps forum id to the recommended Forum. It stays null when recommend_forum is absent,
        // and that leaves publishForums empty.
        HashMap<String, Forum> hm = null;
        JSONArray ja = j.optJSONArray("recommend_forum");
        if (ja != null) {
            hm = new HashMap<String, Forum>();
            int size = ja.length();
            for (int i = 0; i < size; i++) {
                JSONObject item = ja.getJSONObject(i);
                Forum forum = Forum.fromJson(item);
                // For a repeated id, the later forum wins in the map, while both stay in
                // recommendForums.
                hm.put(forum.id, forum);
                data.recommendForums.add(forum);
            }
        }
        ja = j.optJSONArray("publish_forum");
        data.publishForums = new ArrayList<Forum>();
        if (ja != null && hm != null) {
            int len = ja.length();
            for (int i = 0; i < len; i++) {
                // Ids not among the recommended forums are dropped, and order follows
                // publish_forum. For example, recommended ids a and b with publish [b, c] give
                // publishForums [b].
                String id = ja.getString(i);
                Forum forum = hm.get(id);
                if (forum != null) {
                    data.publishForums.add(forum);
                }
            }
        }
        data.feedList = new ArrayList<FeedEntry>();
        ja = j.optJSONArray("feed_list");
        if (ja != null) {
            int len = ja.length();
            for (int i = 0; i < len; i++) {
                JSONObject item = ja.getJSONObject(i);
                data.feedList.add(FeedEntry.fromJson(item));
            }
        }
        // optLong yields 0 when offset is missing.
        data.offset = j.optLong("offset");
        return data;
    }
}
