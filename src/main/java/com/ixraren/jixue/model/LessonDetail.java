/*
 * Serializable lesson detail model with nested member, activity-item and activity-page records,
 * plus two helpers that turn good, general and bad review counts into a whole-number positive
 * percentage. ActivityItem maps its type string to a drawable id for display.
 */
package com.ixraren.jixue.model;

import com.ixraren.jixue.data.json.Badge;
import com.ixraren.xuetuan.ResourceIds;

import java.io.Serializable;
import java.util.ArrayList;

public class LessonDetail implements Serializable {

	private static final long serialVersionUID = 7342833187777857461L;
	
	/**
	 * Serializable lesson member summary with verification and online flags.
	 */
	public static class Member implements Serializable {

		private static final long serialVersionUID = 885761982641124059L;
		
		public int userId;
		public boolean verified;
		public boolean online; // 是否在线
		public String name;
		public int level;
		public String photo;
	}

	/**
	 * One activity feed entry; iconResId compares its type against the four TYPE_ strings.
	 */
	public static class ActivityItem implements Serializable {

		private static final long serialVersionUID = -4246684559246426078L;

		/**
		 * 问题信息
		 */
		public static final String TYPE_QUESTION = "Question";
		
		/**
		 * 在线课程信息
		 */
		public static final String TYPE_ONLINE = "OnlineLesson";
		
		/**
		 * 线下课程信息
		 */
		public static final String TYPE_OFFLINE = "OfflineLesson";
		
		/**
		 * 红包信息
		 */
		public static final String TYPE_HONGBAO = "Hongbao";

		public int count;
		public String title;
		public String subtitle;
		public String icon;
		public int id;
		public String url;
		public String type;
		public String createdAt;
		
		/**
		 * Compares type against the four constants in order and returns the matching review icon;
		 * any other type falls back to the hongbao icon, and type must be non-null since equals is
		 * called on it.
		 */
		public int iconResId() {
			return type.equals(TYPE_HONGBAO) ? ResourceIds.Drawable2.icon_review_hongbao
					: type.equals(TYPE_OFFLINE) ? ResourceIds.Drawable2.icon_review_offline
					: type.equals(TYPE_ONLINE) ? ResourceIds.Drawable2.icon_review_online
					: type.equals(TYPE_QUESTION) ? ResourceIds.Drawable2.icon_review_issue
					: ResourceIds.Drawable2.icon_review_hongbao;
		}
	}

	/**
	 * One page of activity items with a has-more flag for paging.
	 */
	public static class ActivityPage implements Serializable {

		private static final long serialVersionUID = -2831081714290532996L;
		public ArrayList<ActivityItem> items;
		public boolean hasMore;
	}

	public boolean joined;

	public int status;
	public String statusText;
	public int id;
	public int maxUsers; // 团员上限
	public String name;
	public String photo;
	public double price;
	public int questionCount;
	public int lessonCount;
	public String detailUrl;
	public String shareUrl;
	public long startTime;
	public String endTime;
	public String cover;
	public boolean finished;
	public ArrayList<ExtendedRecord> relatedList;
	public ArrayList<Badge> notes;
	public ArrayList<Member> members;
	public String title;
	public ArrayList<ActivityItem> activities;
	public int lessonSeconds;

	public int[] scores;
	public String[] tags; // 标签
	public String education;
	public String subject;
	public int level;

	public int goodReviewCount;
	public int generalCount;
	public int badReviewCount;
	public String courseName;
	public boolean hasMore;
	public String district; // 区县
	public String createdAt;
	public int unreadChat;
	public int userId;

	/**
	 * Feeds this detail's goodReviewCount, generalCount and badReviewCount to positivePercent;
	 * goodCount, badCount and reviewTotal play no part.
	 */
	public static int ratingScore(LessonDetail detail) {
		return positivePercent(detail.goodReviewCount, detail.generalCount, detail.badReviewCount);
	}

	public int reviewTotal; 
	public int goodCount;
	public int badCount;

	/**
	 * 好评所占的百分比, 总数为0时返回0
	 */
	public static int positivePercent(int good, int general, int bad) {
		// Integer division truncates: good 7, general 2, bad 1 gives 700 / 10 = 70, and good 2 of
		// 3 gives 66; very large counts can overflow good * 100.
		int dividor = good + general + bad;
		return dividor == 0 ? 0 : good * 100 / dividor;
	}

	public ArrayList<Channel> channels;

}
