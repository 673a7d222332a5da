/*
 * Parses one topic list entry with its follow and reply counts.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 题库列表中的条目。
 */
public class TopicListItem extends TopicBase implements Serializable {
	private static final long SERIAL_VERSION = 745890888405003143L;

	public int replyCount;
	public int followCount;

	public static TopicListItem fromJson(JSONObject obj) throws JSONException {
		TopicListItem topic = new TopicListItem();
		topic.id = obj.optInt("id");
		// getString throws when "title" is absent.
		topic.title = obj.getString("title");
		topic.followCount = obj.optInt("follow");
		topic.replyCount = obj.optInt("reply");
		topic.images = new ArrayList<String>();
		// getJSONArray throws JSONException when "images" is absent, so every entry must carry
		// that array.
		JSONArray imgs = obj.getJSONArray("images");
		if (imgs != null) {
			for (int i = 0; i < imgs.length(); i++) {
				topic.images.add(imgs.getString(i));
			}
		}
		return topic;
	}
}
