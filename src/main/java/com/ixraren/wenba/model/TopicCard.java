/*
 * Parses one topic entry with its follow and reply counts.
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
public class TopicCard extends TopicBase implements Serializable {
	private static final long SERIAL_VERSION = -8176379508898450050L;

	public int replyCount;
	public int followCount;

	public static TopicCard fromJson(JSONObject obj) throws JSONException {
		TopicCard pod = new TopicCard();
		pod.id = obj.optInt("id");
		// getString throws when "title" is absent.
		pod.title = obj.getString("title");
		pod.followCount = obj.optInt("follow");
		pod.replyCount = obj.optInt("reply");
		// images starts empty and is filled from "images", which getJSONArray requires to be
		// present.
		pod.images = new ArrayList<String>();
		// A missing "images" key throws JSONException and aborts the parse.
		JSONArray imgs = obj.getJSONArray("images");

		if (imgs != null) {
			for (int i = 0; i < imgs.length(); i++) {
				pod.images.add(imgs.getString(i));
			}
		}
		return pod;
	}
}
