/*
 * Parses one page of a forum's feed: the forum's details, its feed entries and the offset for the
 * next page.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 某一版块分页瀑布
 */
public class ForumTopicPage implements Serializable {
	private static final long SERIAL_VERSION = -3882687640522297421L;

	public ArrayList<FeedEntry> topics;// 瀑布
	public long offset;// 偏移量
	public Forum forum;// 版块详细信息

	public static ForumTopicPage fromJson(JSONObject obj) throws JSONException {
		ForumTopicPage topicPage = new ForumTopicPage();

		JSONObject forumObj = obj.optJSONObject("forum");
		if (forumObj != null) topicPage.forum = Forum.fromJson(forumObj);

		// Unlike the other page classes, topics stays null when "topic_list" is absent, so callers
		// must check it.
		JSONArray array = obj.optJSONArray("topic_list");
		if (array != null) {
			topicPage.topics = new ArrayList<FeedEntry>();
			for (int j = 0; j < array.length(); j++) {
				topicPage.topics.add(FeedEntry.fromJson(array.getJSONObject(j)));
			}
		}
		// optLong returns 0 when "offset" is absent.
		topicPage.offset = obj.optLong("offset");

		return topicPage;
	}
}
