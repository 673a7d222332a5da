/*
 * Parses a forum's id, name, icon and its list of admins.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 版块id,名称。图片id
 */
public class Forum implements Serializable {
	private static final long SERIAL_VERSION = -4838058983061637687L;

	public String id;
	public String name;
	public String icon;
	public ArrayList<UserInfo> admins;

	public static Forum fromJson(JSONObject obj) throws JSONException {
		Forum forum = new Forum();
		// optString returns an empty string, not null, for a missing key.
		forum.id = obj.optString("id");
		forum.name = obj.optString("name");
		forum.icon = obj.optString("icon");
		JSONArray adminArray = obj.optJSONArray("admin");
		// admins is null when "admin" is absent and an empty list when the array is empty.
		if (adminArray != null) {
			forum.admins = new ArrayList<UserInfo>();
			for (int j = 0; j < adminArray.length(); j++) {
				forum.admins.add(UserInfo.parse(adminArray.getJSONObject(j)));
			}
		}
		return forum;
	}
}
