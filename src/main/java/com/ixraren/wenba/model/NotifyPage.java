/*
 * Parses one page of notifications plus the offset for the next page.
 */
package com.ixraren.wenba.model;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息通知分页
 */
public class NotifyPage implements Serializable {
	private static final long SERIAL_VERSION = 6408571639670368663L;

	public ArrayList<Notification2> items;
	public long offset;

	public static NotifyPage fromJson(JSONObject obj) throws JSONException {
		NotifyPage page = new NotifyPage();
		page.offset = obj.optLong("offset", 0);
		// items is always created, so a missing "notify_list" gives an empty list.
		page.items = new ArrayList<Notification2>();
		JSONArray array = obj.optJSONArray("notify_list");
		for (int j = 0; array != null && j < array.length(); j++) {
			// One bad notification throws and drops the page.
			page.items.add(Notification2.fromJson(array.getJSONObject(j)));
		}
		return page;
	}
}
