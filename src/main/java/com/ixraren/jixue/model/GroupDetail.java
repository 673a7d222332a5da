/*
 * Parses a group's detail JSON into one serializable object plus small nested records. The nested
 * parse methods read with opt methods and fall back to -1 or an empty string, so missing keys
 * inside an object never throw there. GroupDetail.parse fills the fields and lists shared by all
 * groups first, then fills leaders for group type 0, or notes, a course intro and members for type
 * 1, leaving the other type's fields null.
 */
package com.ixraren.jixue.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupDetail implements Serializable {

	private static final long serialVersionUID = -7900459534653652708L;

	/**
	 * Group leader; parse gives -1 for missing ids and an empty string for missing text.
	 */
	public static class Leader {
		public int userId;
		public int userType;
		public String name;
		public String school;
		public String education;
		public String photoUrl;

		public static Leader parse(JSONObject obj) {
			Leader result = new Leader();
			result.userId = obj.optInt("user_id", -1);
			result.userType = obj.optInt("user_type", -1);
			result.name = obj.optString("name", "");
			result.school = obj.optString("school", "");
			result.education = obj.optString("education", "");
			result.photoUrl = obj.optString("photo_url", "");
			return result;
		}
	}

	public static class Review {
		public int id;
		public int userId;
		public String name;
		public String photo;
		public String course;
		public String text;
		public String day;
		public int rating;

		/**
		 * Missing numeric keys become -1 and missing text becomes an empty string; for example an
		 * object holding only "text" gives id -1, rating -1 and name "".
		 */
		public static Review parse(JSONObject obj) {
			Review result = new Review();
			result.id = obj.optInt("id", -1);
			result.userId = obj.optInt("user_id", -1);
			result.name = obj.optString("name", "");
			result.photo = obj.optString("photo", "");
			result.course = obj.optString("course", "");
			result.text = obj.optString("text", "");
			result.day = obj.optString("day", "");
			result.rating = obj.optInt("rating", -1);
			return result;
		}
	}
	
	/**
	 * Serializable page of reviews with a has-more flag for paging.
	 */
	public static class ReviewPage implements Serializable {

		private static final long serialVersionUID = -3494892355433069825L;
		public boolean hasMore;
		
		public ArrayList<Review> reviews;
	}

	public static class Notice {
		public String title;
		public String text;
		public String createdAt;

		/**
		 * createdAt comes from the "created_at_text" key and stays a string.
		 */
		public static Notice parse(JSONObject obj) {
			Notice result = new Notice();
			result.title = obj.optString("title", "");
			result.text = obj.optString("text", "");
			result.createdAt = obj.optString("created_at_text", "");
			return result;
		}
	}

	public static class CourseSchedule {
		public String startPlan;
		public String title;

		public static CourseSchedule parse(JSONObject obj) {
			CourseSchedule result = new CourseSchedule();
			result.startPlan = obj.optString("start_plan", "");
			result.title = obj.optString("title", "");
			return result;
		}
	}

	public static class ReviewTag {
		public int tagId;
		public int count;
		public String tagName;

		/**
		 * count and tagId default to -1, tagName to an empty string.
		 */
		public static ReviewTag parse(JSONObject obj) {
			ReviewTag result = new ReviewTag();
			result.count = obj.optInt("count", -1);
			result.tagId = obj.optInt("tag_id", -1);
			result.tagName = obj.optString("tag_name", "");
			return result;
		}
	}

	public static class Note {
		public String title;
		public String text;

		public static Note parse(JSONObject obj) {
			Note result = new Note();
			result.title = obj.optString("title", "");
			result.text = obj.optString("text", "");
			return result;
		}
	}

	public static class Topic {
		public int id;
		public int forumId;
		public String title;
		public String forumIcon;

		/**
		 * id and forumId default to -1, title and forumIcon to empty strings.
		 */
		public static Topic parse(JSONObject obj) {
			Topic result = new Topic();
			result.id = obj.optInt("id", -1);
			result.forumId = obj.optInt("forum_id", -1);
			result.title = obj.optString("title", "");
			result.forumIcon = obj.optString("forum_icon", "");
			return result;
		}
	}

	public static class GroupMember {
		public int userId;
		public int userType;
		public String name;
		public String school;
		public String education;
		public String photoUrl;
		public int index;

		/**
		 * Reads the same six keys with the same defaults as Leader.parse.
		 */
		public static GroupMember parse(JSONObject obj) {
			GroupMember result = new GroupMember();
			result.userId = obj.optInt("user_id", -1);
			result.userType = obj.optInt("user_type", -1);
			result.name = obj.optString("name", "");
			result.school = obj.optString("school", "");
			result.education = obj.optString("education", "");
			result.photoUrl = obj.optString("photo_url", "");
			return result;
		}
	}

	public static class CourseIntro {
		public int courseId;
		public String url;
		public String title;

		/**
		 * course_id defaults to -1, url and title to empty strings.
		 */
		public static CourseIntro parse(JSONObject obj) {
			CourseIntro result = new CourseIntro();
			result.courseId = obj.optInt("course_id", -1);
			result.url = obj.optString("url", "");
			result.title = obj.optString("title", "");
			return result;
		}
	}

	/**
	 * Top-level fields filled by parse; list fields stay null until parse assigns them.
	 */
	public int status;
	public int id;
	public int role;
	public int groupType;
	public int numOfUsers;
	public int customStatus;
	public int maxNumOfUsers;
	public double cost;
	public double primeCost;
	public boolean joined;
	public String name;
	public String photo;
	public String statusText;
	public String description;

	public GroupDetail.Topic topic;
	public ArrayList<String> tags;
	public ArrayList<GroupMember> xuebas;
	public GroupDetail.CourseIntro courseIntro;
	public ArrayList<GroupDetail.Leader> leaders;
	public ArrayList<GroupDetail.Review> reviews;
	public boolean hasMoreReviews;
	public ArrayList<CourseSchedule> courses;
	public GroupDetail.Notice notice;
	public ArrayList<GroupDetail.ReviewTag> reviewTags;
	public ArrayList<GroupDetail.Note> notes;

	public static GroupDetail parse(JSONObject obj) throws JSONException {
		GroupDetail result = new GroupDetail();
		// status alone falls back to 0 when absent, while the integers below fall back to -1.
		result.status = obj.optInt("status");

		result.id = obj.optInt("id", -1);
		result.role = obj.optInt("role", -1);
		result.groupType = obj.optInt("group_type", -1);
		result.numOfUsers = obj.optInt("num_of_users", -1);
		result.customStatus = obj.optInt("custom_status", -1);
		result.maxNumOfUsers = obj.optInt("max_num_of_users", -1);
		// 收费金额
		result.cost = obj.optDouble("cost", -1);
		// prime_cost, like cost above, becomes -1.0 when absent, so a zero price and a missing
		// price differ.
		result.primeCost = obj.optDouble("prime_cost", -1);
		result.joined = obj.optBoolean("joined", false);
		result.name = obj.optString("name", "");
		result.photo = obj.optString("photo", "");
		result.statusText = obj.optString("status_text", "");
		result.description = obj.optString("description", "");
		// Tag entries are copied in array order as strings.
		result.tags = new ArrayList<String>();
		JSONArray tagsArray = obj.optJSONArray("tags");
		for (int i = 0; i < tagsArray.length(); i++) {
			String tag = tagsArray.getString(i);
			result.tags.add(tag);
		}
		result.courses = new ArrayList<GroupDetail.CourseSchedule>();
		JSONArray coursesArray = obj.optJSONArray("courses");
		for (int i = 0; i < coursesArray.length(); i++) {
			// Each course entry is cast to JSONObject, so a non-object element throws
			// ClassCastException.
			JSONObject courseObj = (JSONObject)coursesArray.get(i);
			result.courses.add(GroupDetail.CourseSchedule.parse(courseObj));
		}

		// 只取第一条公告
		JSONArray noticesArray = obj.optJSONArray("notices");
		// With an empty "notices" array, notice stays null.
		if (noticesArray.length() > 0) {
			JSONObject notice = (JSONObject)noticesArray.get(0);
			result.notice = GroupDetail.Notice.parse(notice);
		}
		result.reviewTags = new ArrayList<GroupDetail.ReviewTag>();
		JSONArray reviewTagsArray = obj.optJSONArray("review_tags");
		for (int i = 0; i < reviewTagsArray.length(); i++) {
			JSONObject o = (JSONObject)reviewTagsArray.get(i);
			result.reviewTags.add(GroupDetail.ReviewTag.parse(o));
		}
		// "reviews" is a nested object whose "has_more" flag and "data" array fill hasMoreReviews
		// and the list; without it the list is empty and hasMoreReviews is false.
		result.reviews = new ArrayList<GroupDetail.Review>();
		JSONObject reviewArray = obj.optJSONObject("reviews");
		if (reviewArray != null) {
			result.hasMoreReviews = reviewArray.optBoolean("has_more");
			JSONArray jsonArray = reviewArray.optJSONArray("data");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject o = (JSONObject)jsonArray.get(i);
				result.reviews.add(GroupDetail.Review.parse(o));
			}
		}
		// This line runs for every group, so a present but empty "topic" object gives id -1,
		// forumId -1 and empty strings.
		result.topic = GroupDetail.Topic.parse(obj.optJSONObject("topic"));

		// Type 0 fills only leaders; type 1 fills notes, courseIntro and xuebas; any other type
		// leaves all four null.
		if (result.groupType == 0) {
			result.leaders = new ArrayList<GroupDetail.Leader>();
			JSONArray jsonArray = obj.optJSONArray("leaders");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject o = (JSONObject)jsonArray.get(i);
				result.leaders.add(GroupDetail.Leader.parse(o));
			}
		}
		else if (result.groupType == 1) {
			result.notes = new ArrayList<GroupDetail.Note>();
			JSONArray jsonArray = obj.optJSONArray("notes");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject o = (JSONObject)jsonArray.get(i);
				result.notes.add(GroupDetail.Note.parse(o));
			}
			jsonArray = obj.optJSONArray("course_intros");
			// Only the first course intro is kept; an empty array leaves courseIntro null.
			if (jsonArray.length() > 0) {
				JSONObject o = (JSONObject)jsonArray.get(0);
				result.courseIntro = GroupDetail.CourseIntro.parse(o);
			}
			result.xuebas = new ArrayList<GroupDetail.GroupMember>();
			// xuebas entries become GroupMember records with the Leader-style defaults.
			jsonArray = obj.optJSONArray("xuebas");
			for (int i = 0; i < jsonArray.length(); i++) {
				JSONObject o = (JSONObject)jsonArray.get(i);
				result.xuebas.add(GroupDetail.GroupMember.parse(o));
			}
		}

		return result;
	}
}
