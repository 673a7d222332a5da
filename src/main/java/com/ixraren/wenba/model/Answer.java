/*
 * Builds an Answer from a JSON object with separate "user", "topic" and "answer" parts. Each part
 * fills its own fields only when present, and the images come from the topic part.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回答详情类
 */
public class Answer extends TopicBase implements Serializable {
	private static final long SERIAL_VERSION = 7593405526747493285L;

	public int topicId;
	public String answerContent; // 回答内容
	public int answerStar;
	public int userId;
	public String userName;

	/**
	 * Fields whose part is missing keep their defaults: 0 for numbers and null for strings.
	 */
	public static Answer fromJson(JSONObject obj) throws JSONException {
		Answer answer = new Answer();
		JSONObject user = obj.optJSONObject("user");
		if (user != null) {
			answer.userId = user.optInt("id");
			// getString throws JSONException when "name" is missing, which aborts the whole parse.
			answer.userName = user.getString("name");
		}

		JSONObject topic = obj.optJSONObject("topic");
		if (topic != null) {
			answer.topicId = topic.optInt("id");
			answer.title = topic.getString("title");
		}

		JSONObject ans = obj.optJSONObject("answer");
		if (ans != null) {
			// The inherited id comes from the answer part, while topicId holds the topic part's
			// id.
			answer.id = ans.optInt("id");
			answer.answerContent = ans.getString("content");
			answer.answerStar = ans.optInt("star");
		}

		// images is never null; it stays empty when the topic part or its "images" array is
		// missing.
		answer.images = new ArrayList<String>();
		JSONArray imgs = topic != null ? topic.optJSONArray("images") : null;

		if (imgs != null) {
			for (int i = 0; i < imgs.length(); i++) {
				answer.images.add(imgs.getString(i));
			}
		}
		return answer;
	}
}
