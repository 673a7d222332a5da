/*
 * Public-field model of a course playback response, filled from JSON by fastjson. The top level
 * holds a code and a DetailCourseBack. DetailCourseBack carries the recorded chat messages,
 * sharing and favourite flags, channel and timing metadata, recommendation groups, board
 * background images and share data. parseCoursePlaybackCache is the only code path in this file,
 * and nested classes are public static so fastjson can build them.
 */
package com.ixraren.jixue.cachebean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;

public class CoursePlaybackCache {
	public int code;

	/**
	 * fastjson matches JSON keys to the public field names, including the nested static classes,
	 * so a key that is renamed on either side just leaves its field at its default. Malformed
	 * input is reported as an exception to the caller.
	 */
	public static CoursePlaybackCache parseCoursePlaybackCache(String json) throws Exception {
		return JSON.parseObject(json, CoursePlaybackCache.class);
	}

	public DetailCourseBack detail;

	public static class DetailCourseBack {
		/**
		 * Each Message keeps the sender's identity, the content (text, or blob URLs plus
		 * audio_length) and a long timestamp, and the order of the list is whatever order the JSON
		 * array had.
		 */
		public ArrayList<Message> all_messages;
		public boolean can_share;
		public boolean can_shoucang;
		public boolean is_live;
		public boolean reviewd;
		public int shoucang_id;
		public MetaData meta_data;
		public ArrayList<Recommend> recommends;
		public ArrayList<Board> boards;
		public ShareData share_data;

		public static class Board {
			public String bg_img;
		}

		public static class Message {
			public String sender_id;
			public String sender_name;
			public String sender_photo;
			public String from;
			public String text;
			public String extra_info;
			public String uuid;
			public String role;
			public String blob_thumbnail_url;
			public String blob_url;
			public int sender_user_type;
			public int channel_role;
			public int type;
			public int audio_length;
			public long timestamp;
		}

		public static class MetaData {
			public String created_at;
			public String channel_course_id;
			public String channel_id;
			public String desc;
			public String oid;
			public String speakers;
			public String course_export_id;
			/**
			 * start_timestamp and end_timestamp are longs, so values above the int range still
			 * fit.
			 */
			public long end_timestamp;
			public long start_timestamp;
			public int num_of_messages;
		}

		public static class Recommend {
			public String type;
			public String name;
			public ArrayList<Data> data;

			public static class Data {
				public String photo;
				public String name;
				public String id;
			}
		}

		public static class ShareData {
			public String photo;
			public String time_str;
			public String wap_url;
		}

	}
}
