/*
 * Parses the home screen response into its activity links and subject groups, handing each array
 * element to Link.parseLink or SubjectGroup.parseSubjectGroup. Both lists are always non-null and
 * are empty when their key is absent.
 */
package com.ixraren.course.bean;

import com.ixraren.course.constants.ApiConstants;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeData implements Serializable {
	private static final long serialVersion = -7979349104852127916L;
	
	public ArrayList<Link> activities;
	public ArrayList<SubjectGroup> channelGroups; // 频道列表
	
	public static HomeData parseHomeData(final JSONObject json) throws JSONException {
		HomeData data = new HomeData();
		
		final JSONArray activitiesJson = json.optJSONArray(ApiConstants.activitiesKey);
		data.activities = new ArrayList<>();
		if (null != activitiesJson) {
			// length() is read again on each pass, but the array is not modified, so the count
			// stays fixed.
			for (int i = 0; i < activitiesJson.length(); i++) {
				data.activities.add(Link.parseLink(activitiesJson.getJSONObject(i)));
			}
		}
		
		final JSONArray channelGroupsJson = json.optJSONArray(ApiConstants.channelGroupsKey);
		data.channelGroups = new ArrayList<>();
		if (null != channelGroupsJson) {
			for (int i = 0; i < channelGroupsJson.length(); i++) {
				data.channelGroups.add(SubjectGroup.parseSubjectGroup(channelGroupsJson.getJSONObject(i)));
			}
		}
		
		return data;
	}
}
