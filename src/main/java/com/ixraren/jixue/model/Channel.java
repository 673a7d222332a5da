/*
 * Builds channel records from server JSON: parseList walks the "xuetuans" array and hands each
 * element to parse, which fills the channel fields, its leader list and its tag list. Most keys
 * are read with get methods, so a missing or mistyped required key throws JSONException out of the
 * whole call.
 */
package com.ixraren.jixue.model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel {
	
	/**
	 * One leader entry inside a channel, filled only by parse from the "leaders" array.
	 */
	public static class ChannelLeader {
		public String name;
		public String photoUrl;
		public String school;
		public int sex;
	}
	
	public ArrayList<ChannelLeader> leaders;
	public String channelId;
	public String channelName;
	public int channelNo;
	public String description;
	public int maxNumOfUsers;
	public int numOfUsers;
	public String photoUrl;
	public long lastChatTime;
	public boolean canJoin;
	public boolean joined; // 当前用户是否已经加入了该团队
	public ArrayList<String> tags;
	public String nextLessonTime;
	public int lessonStatus;
	
	/**
	 * 可能返回空数组
	 */
	public static ArrayList<Channel> parseList(JSONObject response) throws JSONException {
		// A missing "xuetuans" array yields an empty list; an element that fails parse throws and
		// no partial list is returned.
		ArrayList<Channel> result = new ArrayList<Channel>();
		JSONArray list = response.optJSONArray("xuetuans");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObject obj = list.getJSONObject(i);
			Channel c = parse(obj);
			result.add(c);
		}
		return result;
	}
	
	public static Channel parse(JSONObject obj) throws JSONException {
		Channel c = new Channel();
		c.leaders = new ArrayList<Channel.ChannelLeader>();
		// "leaders" is required here, but an empty array gives an empty leader list; each leader
		// needs name, photo_url, school and sex.
		JSONArray leaders = obj.getJSONArray("leaders");
		for (int i = 0; i < leaders.length(); i++) {
			JSONObject leaderObj = leaders.getJSONObject(i);
			ChannelLeader leader = new ChannelLeader();
			leader.name = leaderObj.getString("name");
			leader.photoUrl = leaderObj.getString("photo_url");
			leader.school = leaderObj.getString("school");
			leader.sex = leaderObj.getInt("sex");
			c.leaders.add(leader);
		}
		c.channelId = obj.getString("channel_id");
		c.channelName = obj.getString("channel_name");
		c.channelNo = obj.getInt("channel_no");
		c.description = obj.getString("description");
		c.maxNumOfUsers = obj.getInt("max_num_of_users");
		c.numOfUsers = obj.getInt("num_of_users");
		c.photoUrl = obj.getString("photo_url");
		// Without the "current_user_in_this_xuetuan" key, joined is false.
		c.joined = obj.optBoolean("current_user_in_this_xuetuan", false);
		c.canJoin = obj.optBoolean("can_join", true);
		c.lastChatTime = obj.getLong("last_chat_time");
		c.canJoin = obj.getBoolean("can_join");
		c.tags = new ArrayList<String>();
		// Tags are optional: without a "tags" array the list stays empty rather than null.
		JSONArray tags = obj.optJSONArray("tags");
		for (int i = 0; tags != null && i < tags.length(); i++) {
			String tag = tags.getString(i);
			c.tags.add(tag);
		}
		c.nextLessonTime = obj.optString("next_lesson_time");
		// Without "lesson_status" the status is 3, and a missing next_lesson_time becomes an empty
		// string.
		c.lessonStatus = obj.optInt("lesson_status", 3);
		return c;
	}
	
}
