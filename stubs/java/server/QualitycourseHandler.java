package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.TreeMap;

/**
 * /qualitycourse, the course companion app's data. ?action=home (GET, grade): the grade's outline
 * as detail{activities (the course app's banners: id, url, text, data), channel_groups[{subject_id,
 * subject_name, has_more, channels}]}, one group per subject with groups in that grade, by subject
 * id, showing its first HOME_GROUPS groups. ?action=xuetuan (subject_id, grade): all the subject's
 * groups of the grade as detail{channels}. ?action=course (channel_id): the group's courses that
 * are not hidden, by start, as detail{courses[{status 0 coming, 1 on, 2 over, course_id,
 * start/end_timestamp_plan, start/end_timestamp_actual (as the timetable shows them, "yyyy-MM-dd
 * HH:mm"; the actual ones empty until then), length in minutes, speakers[{role, id}], title, desc,
 * is_live, is_free}]}. The grade is the app's grade code (GradeConfig), whose top category the
 * groups carry.
 */
public class QualitycourseHandler extends ApiHandler {
	/** The groups each subject shows in the outline; a subject with more has "more". */
	static final int HOME_GROUPS = 1;
	/** The app's grade codes and the top categories of those grades (GradeConfig). */
	private static final int[] GRADE_CODES = {6, 7, 8, 9, 10, 11};
	private static final int[] TOP_CATEGORIES = {16, 22, 27, 33, 40, 54};
	/** How the timetable shows a course's times. */
	private static final String TIME = "yyyy-MM-dd HH:mm";

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			if ("course".equals(action)) {
				JSONObject channel = state.channel(call.text("channel_id"));
				if (channel == null) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, XuetuanHandler.NO_GROUP);
				}
				detail.put("courses", courses(channel));
				return Envelope.ok(detail);
			}
			if (!"home".equals(action) && !"xuetuan".equals(action)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			}
			Map<Integer, JSONArray> bySubject = new TreeMap<Integer, JSONArray>();
			int top = topCategory(call.intParam("grade", 0));
			for (JSONObject channel : state.channels()) {
				if (channel.getIntValue("top_category") == top) {
					int subject = channel.getIntValue("sub_category");
					if (!bySubject.containsKey(subject)) {
						bySubject.put(subject, new JSONArray());
					}
					bySubject.get(subject).add(channelEntry(channel));
				}
			}
			if ("xuetuan".equals(action)) {
				JSONArray channels = bySubject.get(call.intParam("subject_id", 0));
				detail.put("channels", channels == null ? new JSONArray() : channels);
				return Envelope.ok(detail);
			}
			JSONArray groups = new JSONArray();
			for (Map.Entry<Integer, JSONArray> subject : bySubject.entrySet()) {
				JSONArray channels = subject.getValue();
				JSONObject group = new JSONObject(true);
				group.put("subject_id", String.valueOf(subject.getKey()));
				group.put("subject_name", state.subjectName(subject.getKey()));
				group.put("has_more", channels.size() > HOME_GROUPS);
				group.put("channels", new JSONArray(channels.subList(0, Math.min(HOME_GROUPS, channels.size()))));
				groups.add(group);
			}
			detail.put("activities", state.qualityBanners());
			detail.put("channel_groups", groups);
		}
		return Envelope.ok(detail);
	}

	/** The top category of a grade code, or 0. */
	private static int topCategory(int gradeCode) {
		for (int i = 0; i < GRADE_CODES.length; i++) {
			if (GRADE_CODES[i] == gradeCode) {
				return TOP_CATEGORIES[i];
			}
		}
		return 0;
	}

	/** A group as the course app reads it (course.bean.Channel). */
	private JSONObject channelEntry(JSONObject channel) {
		JSONArray leaders = new JSONArray();
		JSONArray ids = channel.getJSONArray("leaders");
		for (int i = 0; i < ids.size(); i++) {
			JSONObject user = state.user(ids.getIntValue(i));
			JSONObject leader = new JSONObject(true);
			leader.put("user_id", String.valueOf(user.getIntValue("user_id")));
			leader.put("name", user.getString("name"));
			leader.put("school", XuetuanHandler.text(user, "school"));
			leader.put("sex", user.getIntValue("sex"));
			leader.put("photo_url", XuetuanHandler.text(user, "photo"));
			leaders.add(leader);
		}
		JSONObject entry = new JSONObject(true);
		entry.put("channel_id", channel.getString("id"));
		entry.put("channel_name", channel.getString("name"));
		entry.put("photo_url", XuetuanHandler.text(channel, "photo"));
		entry.put("description", XuetuanHandler.text(channel, "description"));
		entry.put("tags", channel.getJSONArray("tags"));
		entry.put("leaders", leaders);
		entry.put("num_of_users", state.members(channel.getString("id")).size());
		entry.put("max_num_of_users", channel.getIntValue("max_members"));
		entry.put("is_free", channel.getIntValue("type") != SuggestChannelHandler.TYPE_CHARGE);
		entry.put("course_status", channel.getIntValue("course_status"));
		return entry;
	}

	/** The group's courses that are not hidden (course.bean.TimeTableDetail.Course). */
	private JSONArray courses(JSONObject channel) {
		long now = XuetuanHandler.now();
		JSONArray leaders = channel.getJSONArray("leaders");
		JSONArray courses = new JSONArray();
		for (JSONObject course : state.channelCourses(channel.getString("id"))) {
			if (course.getBooleanValue("hidden")) {
				continue;
			}
			long start = course.getLongValue("start_tm");
			long end = course.getLongValue("end_tm");
			int status = end <= now ? 2 : start <= now ? 1 : 0;
			JSONArray speakers = new JSONArray();
			for (int i = 0; i < leaders.size(); i++) {
				JSONObject speaker = new JSONObject(true);
				speaker.put("role", SuggestChannelHandler.ROLE_LEADER);
				speaker.put("id", leaders.getIntValue(i));
				speakers.add(speaker);
			}
			JSONObject entry = new JSONObject(true);
			entry.put("status", status);
			entry.put("course_id", Integer.parseInt(course.getString("id")));
			entry.put("start_timestamp_plan", XuetuanHandler.dateText(start, TIME));
			entry.put("end_timestamp_plan", XuetuanHandler.dateText(end, TIME));
			entry.put("start_timestamp_actual", status > 0 ? XuetuanHandler.dateText(start, TIME) : "");
			entry.put("end_timestamp_actual", status == 2 ? XuetuanHandler.dateText(end, TIME) : "");
			entry.put("length", String.valueOf((end - start) / 60000000));
			entry.put("speakers", speakers);
			entry.put("title", course.getString("name"));
			entry.put("desc", XuetuanHandler.text(course, "desc"));
			entry.put("is_live", status == 1);
			entry.put("is_free", channel.getIntValue("type") != SuggestChannelHandler.TYPE_CHARGE);
			courses.add(entry);
		}
		return courses;
	}
}
