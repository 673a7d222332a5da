/*
 * Parses a review's id, content and star count, with empty strings and 0 for missing keys.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Review implements Serializable {
	private static final long SERIAL_VERSION = 7713670515800081973L;

	public String id;
	public String content;
	public int star;// 点赞数目

	public static Review fromJson(JSONObject obj) throws JSONException {
		Review r = new Review();
		r.id = obj.optString("id");
		r.content = obj.optString("content");
		r.star = obj.optInt("star");
		return r;

	}
}
