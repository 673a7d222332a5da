/*
 * Parses a notification with its source name, type, titles, star count, target id and images.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知类
 */
public class Notification2 extends TopicBase implements Serializable {
	public static final int TYPE_DEFAULT = 0;
	public static final int TYPE_ALTERNATE = 1;

	private static final long SERIAL_VERSION = 7525507674915595217L;

	public String sourceName;
	public int star;
	public String miniTitle;
	public int type;

	public static Notification2 fromJson(JSONObject obj) throws JSONException {
		Notification2 notify = new Notification2();
		notify.sourceName = obj.optString("source_name");
		// type defaults to TYPE_DEFAULT, which is 0.
		notify.type = obj.optInt("type", TYPE_DEFAULT);
		notify.title = obj.optString("title");
		notify.miniTitle = obj.optString("mini_title");
		notify.star = obj.optInt("star", 0);
		// The inherited id is read from "action_id" and defaults to 0.
		notify.id = obj.optInt("action_id", 0);
		notify.images = new ArrayList<String>();
		// getJSONArray throws JSONException when "images" is absent, so every notification must
		// carry that key.
		JSONArray imgs = obj.getJSONArray("images");
		if (imgs != null) {
			for (int i = 0; i < imgs.length(); i++) {
				notify.images.add(imgs.getString(i));
			}
		}
		return notify;
	}
}
