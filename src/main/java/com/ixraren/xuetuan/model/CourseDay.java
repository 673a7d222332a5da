/*
 * Holds one day's course statistics from JSON. The defaults are a course count of 0, going false,
 * weekday 0 and an empty day string when keys are absent.
 */
package com.ixraren.xuetuan.model;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class CourseDay implements Serializable {

	private static final long serialVersionUID = 2494926660632906604L;

	public String day;
	public int weekday;
	public int courseNum;
	public boolean going;

	public static CourseDay fromJson(JSONObject json) throws JSONException {
		CourseDay courseDay = new CourseDay();
		courseDay.courseNum = json.optInt("course_num", 0);
		courseDay.going = json.optBoolean("going", false);
		courseDay.day = json.optString("day");
		courseDay.weekday = json.optInt("weekday", 0);
		return courseDay;
	}
}
