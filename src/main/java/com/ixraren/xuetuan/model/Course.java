/*
 * Holds one course item parsed from JSON, including counters such as plays, likes, shares and
 * favorites and a start timestamp. Missing string keys become empty strings and missing numbers
 * become 0.
 */
package com.ixraren.xuetuan.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Course implements Serializable {
	private static final long serialVersionUID = -8201491383652412288L;

	public String channelName;
	public String channelPhoto;
	public String courseName;
	public int courseSeq;
	public String courseId;
	public String leaderName;
	public String leaderSchool;
	public int plays;
	public int likes;
	public int shares;
	public int favorites;
	public long startTime;

	public static Course fromJson(JSONObject json) throws JSONException {
		Course course = new Course();
		course.channelName = json.optString("channel_name");
		course.channelPhoto = json.optString("channel_photo");
		course.courseName = json.optString("course_name");
		course.courseSeq = json.optInt("course_seq");
		course.courseId = json.optString("id");
		course.leaderName = json.optString("leader_name");
		course.leaderSchool = json.optString("leader_school");
		course.plays = json.optInt("plays");
		course.likes = json.optInt("likes");
		course.shares = json.optInt("shares");
		// favorites is read from the "shoucangs" key, not from a key named "favorites".
		course.favorites = json.optInt("shoucangs");
		// startTime is read as a long and is 0 when "start_tm" is missing. No unit conversion is
		// applied here.
		course.startTime = json.optLong("start_tm");
		return course;
	}
}
