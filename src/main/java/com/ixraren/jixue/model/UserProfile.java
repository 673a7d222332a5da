/*
 * Parses a user's public profile JSON, including a tutors block and a xuetuans block, each with a
 * total and a list. Most keys are required: any missing one throws and no profile is returned.
 * Each xuetuan entry is parsed by Channel.parse, so it must meet that method's required keys.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 用户的资料
 *
 */
public class UserProfile implements Serializable {

	private static final long serialVersionUID = -376250533313983347L;

	public String cid;

	public int userId;
	public int userType;

	public String name;
	public String school;
	public String signText;
	public String photo;
	public String fullPhoto;
	public int sex; // 性别
	public int level; // 级别
	public int province; // 省份
	public int city; // 城市
	public int grade; // 年级
	public int totalSolvedQuestions; // 已答问题
	public int totalGoodReview; // 好评
	public int totalLessonSeconds; // 上课总时间
	
	/**
	 * Tutor summary with only a photo address and user id.
	 */
	public static class TutorItem implements Serializable {

		private static final long serialVersionUID = 2000L;
		
		public String photo;
		public int userId;
		
	}
	
	public int tutorsTotal;
	public ArrayList<TutorItem> tutors;
	
	public int xuetuansTotal;
	public ArrayList<Channel> xuetuans;
	
	public static UserProfile parse(JSONObject json) throws Exception {
		UserProfile profile = new UserProfile();
		// cid is the only optional top-level key, defaulting to an empty string.
		profile.cid = json.optString("cid", "");
		profile.userId = json.getInt("user_id");
		profile.sex = json.getInt("sex");
		profile.province = json.getInt("province");
		profile.city = json.getInt("city");
		profile.grade = json.getInt("grade");
		profile.level = json.getInt("level");
		profile.name = json.getString("name");
		profile.signText = json.getString("sign_text");
		// The school comes from the "school2" key, as in LoginSession's student branch.
		profile.school = json.getString("school2");
		profile.photo = json.getString("photo");
		profile.fullPhoto = json.getString("full_photo");
		profile.totalLessonSeconds = json.getInt("total_seconds_of_lesson");
		profile.totalSolvedQuestions = json.getInt("total_of_sloved_questin");
		profile.totalGoodReview = json.getInt("total_good_review");
		// tutors
		profile.tutors = new ArrayList<UserProfile.TutorItem>();
		// tutorsTotal is read from "total" independently of the list, so it can differ from
		// tutors.size().
		profile.tutorsTotal = json.getJSONObject("tutors").getInt("total");
		JSONArray jsonTutors = json.getJSONObject("tutors").getJSONArray("list");
		for (int i = 0; i < jsonTutors.length(); i++) {
			JSONObject tutorJSON = jsonTutors.getJSONObject(i);
			UserProfile.TutorItem tutor = new TutorItem();
			tutor.photo = tutorJSON.getString("photo");
			tutor.userId = tutorJSON.getInt("user_id");
			profile.tutors.add(tutor);
		}
		// xuetuans
		profile.xuetuans = new ArrayList<Channel>();
		// Same total-plus-list shape as tutors; xuetuansTotal is not checked against the list
		// length.
		profile.xuetuansTotal = json.getJSONObject("xuetuans").getInt("total");
		JSONArray jsonXuetuans = json.getJSONObject("xuetuans").getJSONArray("list");
		for (int i = 0; i < jsonXuetuans.length(); i++) {
			// Channel.parse requires its leaders array and core channel keys, so one incomplete
			// entry fails the whole profile.
			Channel channel = Channel.parse(jsonXuetuans.getJSONObject(i));
			profile.xuetuans.add(channel);
		}
		
		return profile;
	}

}
