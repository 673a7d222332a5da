/*
 * Parses one page of channels. The offset is taken from the JSON (0 when absent), and each element
 * of the "channels" array is built with Channel.fromJson, in array order.
 */
package com.ixraren.xuetuan.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChannelList implements Serializable {
	private static final long serialVersionUID = 3405054524071790792L;

	public int offset;

	public ArrayList<Channel> channels;

	public static ChannelList fromJson(JSONObject json) throws JSONException {
		ChannelList channelList = new ChannelList();
		channelList.offset = json.optInt("offset");
		channelList.channels = new ArrayList<Channel>();
		JSONArray courses = json.optJSONArray("channels");
		// A missing "channels" array gives an empty list, not null. A non-object element makes
		// getJSONObject throw JSONException, which aborts the whole parse.
		for (int i = 0; courses != null && i < courses.length(); i++) {
			channelList.channels.add(Channel.fromJson(courses.getJSONObject(i)));
		}
		return channelList;
	}
}
