/*
 * Parses a link entry with url, text, data and id, each optional, so a missing key yields an empty
 * string or 0.
 */
package com.ixraren.course.bean;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Link implements Serializable {
    public String url;
    public String text;
    public String data;
    public int id;

    public static Link parseLink(final JSONObject json) throws JSONException {
        Link link = new Link();
        link.url = json.optString("url");
        link.text = json.optString("text");
        link.data = json.optString("data");
        link.id = json.optInt("id");
        return link;
    }
}
