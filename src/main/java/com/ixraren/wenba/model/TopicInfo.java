/*
 * Reads a topic's fields from JSON, using 0, false or an empty string for missing keys. Non-empty
 * HTML content is also parsed into rich-text nodes.
 */
package com.ixraren.wenba.model;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.ixraren.jixue.text.HtmlParser;
import com.ixraren.jixue.text.RichTextNode;

public class TopicInfo implements Serializable {

    private static final long serialVersionUID = -5130221081727084415L;
    public int type;
    public int topicId;
    public String title;
    public String thumbnail;
    public ArrayList<String> images;
    public String summary;
    public String content;
    public ArrayList<RichTextNode> richContent;
    public int follow;
    public boolean hasFollow;
    public int replyCount;

    public static TopicInfo parse(JSONObject j) throws JSONException {
        TopicInfo i = new TopicInfo();
        i.type = j.optInt("type");
        i.topicId = j.optInt("id");
        i.title = j.optString("title");
        i.summary = j.optString("summary");
        i.content = j.optString("content");
        // Empty or missing content leaves richContent null.
        if (!TextUtils.isEmpty(i.content)) {
            i.richContent = new ArrayList<>();
            HtmlParser.fromHtml(i.content, null, null, i.richContent);
        }
        i.follow = j.optInt("follow");
        i.hasFollow = j.optBoolean("has_follow");
        // The reply count comes from the key "reply".
        i.replyCount = j.optInt("reply");
        i.thumbnail = j.optString("thumbnail");
        // images is always non-null, and it is empty when the array is absent.
        i.images = new ArrayList<String>();
        JSONArray ja = j.optJSONArray("images");
        if (ja != null) {
            int len = ja.length();
            for (int k = 0; k < len; k++) {
                // optString does not throw here, so every element adds an entry.
                String image = ja.optString(k);
                i.images.add(image);
            }
        }
        return i;
    }
}
