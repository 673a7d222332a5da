/*
 * Plain public-field holders for a cached question-and-answer detail response. The top level holds
 * a status code, a hash and a Detail. Detail groups one answer, its user, the topic it belongs to,
 * a paging offset and a list of replies, where each reply is paired with its own user. No parsing
 * code lives here, so any field missing from the source data stays at its Java default.
 */
package com.ixraren.jixue.cachebean;

import java.util.ArrayList;

public class CacheWenbaReplayDetail {
	public int code;
	public Detail detail;
	public String hash;

	public static class Detail {
		public Answer answer;
		/**
		 * Each Replys entry carries the reply body and its author side by side, and the list is
		 * null until something assigns it.
		 */
		public ArrayList<Replys> reply_list;
		public long offset;
		public Topic topic;
		public User user;

		public static class Answer {
			public int reply_count;
			public String content;
			public String id;
			public int star;
			public boolean has_star;
			public ArrayList<String> images;
		}

		public static class User {
			public String photo;
			public String name;
			public String id;
			public String school;
			public int utype;
		}

		public static class Topic {
			public String summary;
			public String title;
			public String id;
			public ArrayList<String> images;
			public int reply;
			public int follow;
		}

		public static class Replys {
			public Reply reply;
			public ReplyUser user;

			public static class Reply {
				public String content;
				public String id;
				public String ctime;

			}

			public static class ReplyUser {
				public String photo;
				public String name;
				public String id;
				public int utype;
			}
		}

	}

}
