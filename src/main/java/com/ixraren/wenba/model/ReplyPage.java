/*
 * Parses one page of replies along with the answer header, the topic, the next-page offset and a
 * deleted flag.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 回复分页
 */
public class ReplyPage implements Serializable {
	private static final long SERIAL_VERSION = 8687899857862205192L;

	public ArrayList<Reply> replies;
	public TopicInfo topic;
	public AnswerSummary header;
	public long offset;
	public boolean deleted;

	public static ReplyPage fromJson(JSONObject obj) throws JSONException {
		ReplyPage page = new ReplyPage();
		// The header is read from the top-level object itself.
		page.header = AnswerSummary.parse(obj);
		JSONObject topicObj = obj.optJSONObject("topic");
		if (topicObj != null) page.topic = TopicInfo.parse(topicObj);
		// replies is always created and stays empty when "reply_list" is absent.
		page.replies = new ArrayList<Reply>();

		JSONArray array = obj.optJSONArray("reply_list");
		if (array != null) {
			for (int j = 0; j < array.length(); j++) {
				page.replies.add(Reply.fromJson(array.getJSONObject(j)));
			}
		}
		page.offset = obj.optLong("offset");
		// Read from the key "delete", false when absent.
		page.deleted = obj.optBoolean("delete");
		return page;
	}
}
