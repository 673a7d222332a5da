/*
 * Parses one page of courses. The offset defaults to 0, and each "courses" element is turned into
 * a Course in array order.
 */
package com.ixraren.xuetuan.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CourseList implements Serializable {

	private static final long serialVersionUID = 1667261441509650048L;

	public int offset;
	public ArrayList<Course> courses;

	public static CourseList fromJson(JSONObject json) throws JSONException {
		CourseList courseList = new CourseList();
		courseList.offset = json.optInt("offset");
		courseList.courses = new ArrayList<Course>();
		JSONArray courses = json.optJSONArray("courses");
		// Without a "courses" array the list stays empty but non-null. A non-object element throws
		// JSONException out of fromJson.
		for (int i = 0; courses != null && i < courses.length(); i++) {
			courseList.courses.add(Course.fromJson(courses.getJSONObject(i)));
		}
		return courseList;
	}
}
