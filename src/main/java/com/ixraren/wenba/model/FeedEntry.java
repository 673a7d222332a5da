/*
 * Parses one feed entry holding a user, a forum and a topic, each optional and left null when its
 * part is missing.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class FeedEntry implements Serializable {
	private static final long SERIAL_VERSION = 7738034899427861939L;

	public UserInfo user;// 用户
	public TopicInfo topic;// 题目
	public Forum forum;// 版块

	public static FeedEntry fromJson(JSONObject obj) throws JSONException {
		FeedEntry f = new FeedEntry();
		JSONObject userObj = obj.optJSONObject("user");
		if (userObj != null) f.user = UserInfo.parse(userObj);

		JSONObject forumObj = obj.optJSONObject("forum");
		if (forumObj != null) f.forum = Forum.fromJson(forumObj);

		// The topic comes from "topic" when present, falling back to the "feed" object otherwise.
		JSONObject topicObj = obj.optJSONObject("topic");
		// When both are absent, topic stays null.
		if (topicObj != null) {
			f.topic = TopicInfo.parse(topicObj);
		} else {
			topicObj = obj.optJSONObject("feed");
			if (topicObj != null) f.topic = TopicInfo.parse(topicObj);
		}

		return f;
	}
}
