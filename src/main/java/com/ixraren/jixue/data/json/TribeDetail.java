/*
 * Parses the tribe landing payload, nested under "detail", into two tribe lists, a post list and a
 * paging offset. Each list is created empty before its loop, so callers get an empty list rather
 * than null when the matching array is missing.
 */
package com.ixraren.jixue.data.json;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeDetail implements Serializable {
    private static final long serialVersionUID = -8165363458047535342L;
    public String offsetId;
    public ArrayList<Tribe> hotTribes;
    public ArrayList<Tribe> myTribes;
    public ArrayList<ForumPost> posts;

    public static TribeDetail parse(final JSONObject detailObj) throws JSONException {
        // The "detail" key is required: getJSONObject throws a JSONException if it is missing or
        // not an object.
        JSONObject tribeDetail = detailObj.getJSONObject("detail");
        TribeDetail detail = new TribeDetail();
        detail.hotTribes = new ArrayList<Tribe>();
        detail.myTribes = new ArrayList<Tribe>();
        detail.posts = new ArrayList<ForumPost>();
        JSONArray hotTribesArray = tribeDetail.optJSONArray("hot_tribes");
        // Elements go through getJSONObject, so a non-object entry in any of these arrays aborts
        // the whole parse with a JSONException.
        for (int i = 0; hotTribesArray != null && i < hotTribesArray.length(); i++) {
            detail.hotTribes.add(Tribe.parse(hotTribesArray.getJSONObject(i)));
        }
        JSONArray myTribesArray = tribeDetail.optJSONArray("my_tribe");
        for (int i = 0; myTribesArray != null && i < myTribesArray.length(); i++) {
            detail.myTribes.add(Tribe.parse(myTribesArray.getJSONObject(i)));
        }
        JSONArray postsArray = tribeDetail.optJSONArray("posts");
        for (int i = 0; postsArray != null && i < postsArray.length(); i++) {
            detail.posts.add(ForumPost.fromJson(postsArray.getJSONObject(i)));
        }
        detail.offsetId = tribeDetail.optString("offset_id");
        return detail;
    }

}
