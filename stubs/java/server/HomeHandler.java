package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

/**
 * GET /home?action=recommend_xuetuan (top_category, [limit]) and ?action=more_xuetuan
 * (top_category, offset): the home feed of a grade (top category, the grade's score). The free
 * channels with a course tonight ("今晚有课学团") come a page at a time, with has_more and the offset
 * of the next page; the first page also holds the banners (activity), the live halls (live_cast),
 * today's course count (course_stat), the paid channels (charge_channels) and the earliest course
 * time tonight.
 */
public class HomeHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		boolean first = "recommend_xuetuan".equals(action);
		if (!first && !"more_xuetuan".equals(action)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown home action: " + action);
		}
		int top = call.intParam("top_category", 0);
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			List<JSONObject> tonight = new ArrayList<JSONObject>();
			JSONArray charge = new JSONArray();
			String nextCourseTime = "";
			for (JSONObject channel : state.channels()) {
				if (channel.getIntValue("top_category") != top) {
					continue;
				}
				if (channel.getIntValue("type") == SuggestChannelHandler.TYPE_CHARGE) {
					charge.add(SuggestChannelHandler.channelEntry(state, channel, call.user));
				} else if (channel.getIntValue("course_status") != 0) {
					tonight.add(channel);
					String time = channel.getString("course_time");
					if (nextCourseTime.isEmpty() || time.compareTo(nextCourseTime) < 0) {
						nextCourseTime = time;
					}
				}
			}
			List<JSONObject> page = call.page(tonight, SuggestChannelHandler.PAGE);
			JSONArray channels = new JSONArray();
			for (JSONObject channel : page) {
				channels.add(SuggestChannelHandler.channelEntry(state, channel, call.user));
			}
			int next = call.offset(tonight.size()) + page.size();
			detail.put("has_more", next < tonight.size());
			detail.put("offset", next);
			detail.put("next_course_time", nextCourseTime);
			detail.put("channels", channels);
			if (first) {
				LocalDate today = LocalDate.now();
				JSONObject day = new JSONObject(true);
				day.put("day", String.format("%02d-%02d", today.getMonthValue(), today.getDayOfMonth()));
				day.put("weekday", today.getDayOfWeek().getValue());
				day.put("course_num", tonight.size());
				day.put("going", true); // the day under way
				JSONArray days = new JSONArray();
				days.add(day);
				JSONObject courseStat = new JSONObject(true);
				courseStat.put("days", days);
				detail.put("course_stat", courseStat);
				detail.put("live_cast", state.liveHalls());
				detail.put("activity", state.banners());
				detail.put("charge_channels", charge);
			}
		}
		return Envelope.ok(detail);
	}
}
