package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * POST /suggest/course?action=suggest (offset, [limit], top_category, sub_category): the recorded
 * courses (精品课: ended, not hidden) of a grade and subject, a page from offset on, as
 * detail{offset, courses}; each course names its channel and that channel's first leader.
 * start_tm is in microseconds.
 */
public class SuggestCourseHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			List<JSONObject> matching = new ArrayList<JSONObject>();
			for (JSONObject course : call.inCategory(state.courses())) {
				if (!course.getBooleanValue("hidden") && ChcourseHandler.status(course, XuetuanHandler.now()) == 2) {
					matching.add(course);
				}
			}
			List<JSONObject> page = call.page(matching, SuggestChannelHandler.PAGE);
			JSONArray courses = new JSONArray();
			for (JSONObject course : page) {
				JSONObject channel = state.channel(course.getString("channel_id"));
				courses.add(entry(state, course, channel.getString("name"), channel.getString("photo"), channel));
			}
			detail.put("offset", call.offset(matching.size()) + page.size());
			detail.put("courses", courses);
		}
		return Envelope.ok(detail);
	}

	/** A recorded course as the app's xuetuan Course reads it, under its group's (or live hall's) name and photo and first leader. */
	static JSONObject entry(State state, JSONObject course, String channelName, String channelPhoto, JSONObject channel) {
		JSONObject leader = state.user(channel.getJSONArray("leaders").getIntValue(0));
		JSONObject entry = new JSONObject(true);
		entry.put("id", course.getString("id"));
		entry.put("course_name", course.getString("name"));
		entry.put("course_seq", course.getIntValue("seq"));
		entry.put("channel_name", channelName);
		entry.put("channel_photo", channelPhoto);
		entry.put("leader_name", leader.getString("name"));
		entry.put("leader_school", leader.getString("school"));
		for (String key : new String[] {"plays", "likes", "shares", "shoucangs"}) {
			entry.put(key, course.getIntValue(key));
		}
		entry.put("start_tm", course.getLongValue("start_tm"));
		return entry;
	}
}
