/*
 * Collects string constants for the course screens: app package names, a platform and tab name,
 * and the JSON keys that Channel and HomeData read through ApiConstants instead of inline
 * literals.
 */
package com.ixraren.course.constants;

import com.ixraren.jixue.api.ApiKeys;

public class ApiConstants extends ApiKeys {
	public final static String downloadUrl = "http://www.downloads.example/m/app/download";
	public final static String studentPackage = "com.ixraren.xuetuan.student";
	public final static String teacherPackage = "com.ixraren.xuetuan.teacher";
	public final static String wapPlatform = "wap";
	
	public final static String homeTab = "home";
	
	/**
	 * Key of the numeric tag id array in a channel object, which is separate from the tags string
	 * array.
	 */
	public final static String tagIdsKey = "tag_ids";
	public final static String internalKey = "internal";
	public final static String activitiesKey = "activities";
	public final static String updatedAtKey = "updated_at";
	public final static String channelGroupsKey = "channel_groups";
	public final static String photoUrlCircleKey = "photo_url_circle";
	public final static String numOfTotalChatMessagesKey = "num_of_total_chat_messages";
}
