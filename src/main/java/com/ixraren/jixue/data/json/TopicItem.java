/*
 * Reads a topic's title, id and its top and star flags from JSON. Absent keys become "" or false.
 */
package com.ixraren.jixue.data.json;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicItem implements Serializable {
    private static final long serialVersionUID = 9051302900255752124L;

    public String title;

    public String id;

    public boolean top;

    public boolean star;


    public static TopicItem fromJson(JSONObject json) throws JSONException {
        TopicItem item = new TopicItem();
        item.title = json.optString("title");
        item.id = json.optString("id");
        item.top = json.optBoolean("top");
        item.star = json.optBoolean("star");
        return item;
    }
}
