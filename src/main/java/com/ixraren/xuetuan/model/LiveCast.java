/*
 * Holds one live broadcast entry: channel name, id, member count, photo, and its course as a list.
 * Names and ids default to empty strings.
 */
package com.ixraren.xuetuan.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveCast implements Serializable {
	private static final long serialVersionUID = 6852315475926656530L;

	public String channelName;
	public String channelId;
	public int membersCount;
	public String photo;
	public ArrayList<CourseEntry> courses;

	public LiveCast() {
		courses = new ArrayList<CourseEntry>();
	}

	public static LiveCast fromJson(JSONObject json) throws JSONException {
		LiveCast liveCast = new LiveCast();
		liveCast.channelName = json.optString("channel_name", "");
		liveCast.channelId = json.optString("channel_id", "");
		// The count defaults to -1, so a missing count is distinguishable from a real count of 0.
		liveCast.membersCount = json.optInt("members_count", -1);
		liveCast.photo = json.optString("photo");
		// The JSON carries a single "course" object, which is stored as a list of zero or one
		// CourseEntry.
		JSONObject course = json.optJSONObject("course");
		if (course != null) {
			liveCast.courses.add(CourseEntry.fromJson(course));
		}
		return liveCast;
	}
}
