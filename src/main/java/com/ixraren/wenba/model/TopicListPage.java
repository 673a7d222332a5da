/*
 * Parses one page of TopicListItem entries plus the offset for the next page.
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
public class TopicListPage implements Serializable {
	private static final long SERIAL_VERSION = -140572833127646316L;

	public ArrayList<TopicListItem> topics;
	public long offset;

	public static TopicListPage fromJson(JSONObject obj) throws JSONException {
		TopicListPage page = new TopicListPage();
		// offset defaults to 0 when absent.
		page.offset = obj.optLong("offset", 0);
		// topics is always created, so a missing "topic_list" gives an empty list.
		page.topics = new ArrayList<TopicListItem>();
		JSONArray array = obj.optJSONArray("topic_list");
		for (int j = 0; array != null && j < array.length(); j++) {
			// One entry that fails to parse throws and drops the whole page.
			page.topics.add(TopicListItem.fromJson(array.getJSONObject(j)));
		}
		return page;
	}
}
