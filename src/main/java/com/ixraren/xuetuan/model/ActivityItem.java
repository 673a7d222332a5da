/*
 * Holds one activity entry read from JSON. fromJson copies the id, url, text and data keys, and
 * each becomes an empty string when its key is absent.
 */
package com.ixraren.xuetuan.model;

import org.json.JSONObject;

public class ActivityItem {
	public static final int TYPE_NORMAL = 0;
	public static final int TYPE_LINK = 1;

	public String itemId;
	public String url;
	public String text;
	public String data;

	public static ActivityItem fromJson(JSONObject json) {
		ActivityItem item = new ActivityItem();
		item.itemId = json.optString("id");
		item.url = json.optString("url");
		item.text = json.optString("text");
		item.data = json.optString("data");
		return item;
	}
}
