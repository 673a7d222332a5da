/*
 * Holds one course entry with a status code, title and time. Missing keys give status 0 and empty
 * strings.
 */
package com.ixraren.xuetuan.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseEntry implements Serializable {

	private static final long serialVersionUID = 6683711668952523220L;
	public int status;
	public String title;
	public String time;

	public static CourseEntry fromJson(JSONObject json) throws JSONException {
		CourseEntry entry = new CourseEntry();
		entry.status = json.optInt("status", 0);
		entry.title = json.optString("title");
		entry.time = json.optString("time");
		return entry;
	}
}
