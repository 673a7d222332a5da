/*
 * Parses the home screen payload into the lists the screen shows: live casts, per-day course
 * stats, channels, activities and paid channels. The paging fields come along with them. The
 * constructor creates every list, so fromJson only appends and callers can iterate even when the
 * JSON omits a section. The two index helpers locate a channel within one of the lists by id.
 */
package com.ixraren.xuetuan.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFeed implements Serializable {

	private static final long serialVersionUID = 7296486820998325301L;
	public ArrayList<LiveCast> liveCasts;
	public ArrayList<Channel> channels;
	public boolean hasMore;
	public int offset;
	public String nextCourseTime;
	public ArrayList<CourseDay> courseDays;
	public ArrayList<ActivityItem> activities;
	public ArrayList<Channel> chargeChannels;

	/**
	 * Every list is created up front, so each is non-null even for an empty feed.
	 */
	public HomeFeed() {
		liveCasts = new ArrayList<LiveCast>();
		channels = new ArrayList<Channel>();
		chargeChannels = new ArrayList<Channel>();
		courseDays = new ArrayList<CourseDay>();
		activities = new ArrayList<ActivityItem>();
	}

	/**
	 * Matching is by channelId, not object identity. The position is returned as a decimal string:
	 * for example "2" for the third entry, or "-1" when absent. The first match wins if ids
	 * repeat.
	 */
	public String chargeChannelIndex(Channel c) {
		for (int i = 0; i < chargeChannels.size(); i++) {
			if (chargeChannels.get(i).channelId.equals(c.channelId))
				return i + "";
		}
		return "-1";
	}

	public String channelIndex(Channel c) {
		for (int i = 0; i < channels.size(); i++) {
			if (channels.get(i).channelId.equals(c.channelId))
				return i + "";
		}
		return "-1";
	}

	public static HomeFeed fromJson(JSONObject json) throws JSONException {
		HomeFeed feed = new HomeFeed();
		feed.hasMore = json.optBoolean("has_more");
		// offset defaults to -1, not 0, when the key is missing. This lets callers tell an absent
		// offset from a real first page.
		feed.offset = json.optInt("offset", -1);
		feed.nextCourseTime = json.optString("next_course_time");
		JSONArray channels = json.optJSONArray("live_cast");
		if (channels != null) {
			for (int i = 0; i < channels.length(); i++) {
				feed.liveCasts.add(LiveCast.fromJson(channels.getJSONObject(i)));
			}
		}
		// Day stats are nested under "course_stat"."days". Either level missing simply leaves
		// courseDays empty.
		JSONObject course_stat = json.optJSONObject("course_stat");
		if (course_stat != null) {
			JSONArray days = course_stat.optJSONArray("days");
			if (days != null) {
				for (int i = 0; i < days.length(); i++) {
					feed.courseDays.add(CourseDay.fromJson(days
							.getJSONObject(i)));
				}
			}
		}
		JSONArray xuetuanChannels = json.optJSONArray("channels");
		if (xuetuanChannels != null) {
			for (int i = 0; i < xuetuanChannels.length(); i++) {
				feed.channels.add(Channel.fromJson(xuetuanChannels
						.optJSONObject(i)));
			}
		}

		JSONArray activities = json.optJSONArray("activity");
		if (activities != null) {
			for (int i = 0; i < activities.length(); i++) {
				feed.activities.add(ActivityItem.fromJson(activities
						.getJSONObject(i)));
			}
		}

		JSONArray chargeChannels = json.optJSONArray("charge_channels");
		if (chargeChannels != null) {
			for (int i = 0; i < chargeChannels.length(); i++) {
				Channel channel = Channel.fromJson(chargeChannels
						.getJSONObject(i));
				// Every entry from "charge_channels" is forced to TYPE_CHARGE, whatever "type" the
				// JSON carried.
				channel.type = Channel.TYPE_CHARGE;
				feed.chargeChannels.add(channel);
			}
		}
		return feed;
	}
}
