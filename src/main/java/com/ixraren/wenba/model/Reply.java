/*
 * Parses one reply from a JSON object with a "user" part and a "reply" part.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 一条回复
 */
public class Reply implements Serializable {
	private static final long SERIAL_VERSION = 873390040430816023L;

	public String id; // 评论id
	public String content; // 评论内容
	public String createTime; // 评论时间
	public UserInfo user;// 评论者信息

	public static Reply fromJson(JSONObject obj) throws JSONException {
		Reply r = new Reply();
		// user stays null when the "user" part is missing.
		JSONObject userObj = obj.optJSONObject("user");
		if (userObj != null) {
			r.user = UserInfo.parse(userObj);
		}

		JSONObject replyObj = obj.optJSONObject("reply");
		// When "reply" is missing, id, content and createTime stay null; when present, missing
		// keys become empty strings.
		if (replyObj != null) {
			r.id = replyObj.optString("id");
			r.content = replyObj.optString("content");
			r.createTime = replyObj.optString("ctime");
		}
		return r;
	}
}
