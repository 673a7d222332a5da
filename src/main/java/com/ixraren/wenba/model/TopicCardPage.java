/*
 * Parses one page of TopicCard entries plus the offset for the next page.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 题库列表分页
 */
public class TopicCardPage implements Serializable {
	private static final long SERIAL_VERSION = -140572833127646316L;

	public ArrayList<TopicCard> topics;
	public long offset;

	public static TopicCardPage fromJson(JSONObject obj) throws JSONException {
		TopicCardPage page = new TopicCardPage();
		page.offset = obj.optLong("offset", 0);
		// topics is always created, so a missing "topic_list" gives an empty list.
		page.topics = new ArrayList<TopicCard>();
		JSONArray array = obj.optJSONArray("topic_list");
		for (int j = 0; array != null && j < array.length(); j++) {
			// A card that fails to parse throws and drops the whole page.
			page.topics.add(TopicCard.fromJson(array.getJSONObject(j)));
		}
		return page;
	}
}
