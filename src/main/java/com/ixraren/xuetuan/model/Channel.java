/*
 * Models a channel read from the server's JSON, with its status and type codes. fromJson fills
 * every field from a JSONObject. Missing strings become empty, missing ints become 0, and the
 * three list fields are always non-null. The two helper getters turn stored values into display
 * text. getCustomStatusText reads a string-array resource through the MainApplication.instance
 * singleton, so the application must already be initialised.
 */
package com.ixraren.xuetuan.model;

import com.ixraren.jixue.activity.MainApplication;
import com.ixraren.xuetuan.ResourceIds;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Channel implements Serializable {

	private static final long serialVersionUID = -4244193820510819392L;

	public static final int STATUS_NOT_STARTED = 0;

	public static final int STATUS_LIVE = 1;

	public static final int STATUS_ENDED = 2;

	public static final int STATUS_CANCELLED = 3;

	public static final int TYPE_NORMAL = 0;

	public static final int TYPE_CHARGE = 1;

	public String channelName;
	public String channelPhoto;
	public String color;
	public String courseDate;
	public String courseTime;
	public int courseStatus;
	public String channelId;
	public int joined;
	public String leaderName;
	public String leaderSchool;
	public ArrayList<String> leaderSchools;
	public int numOfUsers;
	public ArrayList<String> tags;
	public ArrayList<String> userPhotos;
	public String price;
	public int type;
	public int customStatus;

	public int pid;
	public int role;
	public int forumId;

	public Channel() {
		this.type = TYPE_NORMAL;
	}

	/**
	 * Looks up customStatus as an index into the string-array resource. Negative values are
	 * clamped to index 0 (for example -1 shows entry 0). A value at or beyond the array length
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public String getCustomStatusText() {
		return MainApplication.instance.getResources().getStringArray(
				ResourceIds.Id.charge_xuetuan_custom_status)[(customStatus > 0 ? customStatus
				: 0)];
	}

	/**
	 * Swaps every colon for a slash, so "12:34" becomes "12/34". Ids without a colon are returned
	 * unchanged. channelId must be non-null, and fromJson guarantees this by using optString.
	 */
	public String getDisplayChannelId() {
		return channelId.contains(":") ? channelId.replace(":", "/") : channelId;
	}

	public static Channel fromJson(JSONObject json) throws JSONException {
		Channel room = new Channel();
		room.channelName = json.optString("channel_name");
		room.channelPhoto = json.optString("channel_photo");
		room.color = json.optString("color");
		room.courseDate = json.optString("course_date");
		room.courseTime = json.optString("course_time");
		room.courseStatus = json.optInt("course_status");
		room.channelId = json.optString("id");
		room.joined = json.optInt("joined");
		room.leaderName = json.optString("leader_name");
		// The type key defaults to TYPE_NORMAL rather than 0, keeping the constructor's default.
		// Callers such as HomeFeed may overwrite it afterwards.
		room.type = json.optInt("type", TYPE_NORMAL);
		room.leaderSchool = json.optString("leader_school");
		// The same "leader_school" key is read twice. A plain string fills leaderSchool and leaves
		// leaderSchools empty. A JSON array fills leaderSchools, and optString then yields the
		// array's JSON text for leaderSchool.
		JSONArray leaderSchools = json.optJSONArray("leader_school");
		room.leaderSchools = new ArrayList<String>();
		if (leaderSchools != null) {
			for (int i = 0; i < leaderSchools.length(); i++) {
				room.leaderSchools.add(leaderSchools.getString(i));
			}
		}
		room.numOfUsers = json.optInt("num_of_users");
		JSONArray tags = json.optJSONArray("tags");
		room.tags = new ArrayList<String>();
		for (int i = 0; tags != null && i < tags.length(); i++) {
			room.tags.add(tags.getString(i));
		}
		JSONArray userPhotos = json.optJSONArray("user_photos");
		room.userPhotos = new ArrayList<String>();
		for (int i = 0; userPhotos != null && i < userPhotos.length(); i++) {
			room.userPhotos.add(userPhotos.getString(i));
		}
		room.price = json.optString("price");
		room.customStatus = json.optInt("custom_status");

		room.pid = json.optInt("pid");
		room.role = json.optInt("role");
		room.forumId = json.optInt("forum_id");
		return room;
	}
}
