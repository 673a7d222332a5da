package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * POST /chcourse, a group's timetable. ?action=channel_courses (channel_id): the group's courses
 * that are not hidden, by planned start, as detail{courses[{status, course_id, year,
 * start/end_timestamp_plan, start/end_timestamp_actual, length, title, desc, latest, can_play,
 * can_attend, is_free, …}]}: the timestamps are microseconds as text (0 before the course), length
 * in minutes, status 0 not started, 2 ended; latest marks the next course. For a teacher of the
 * group (role 4) only: ?action=add (channel_id, title, desc, start_timestamp, end_timestamp),
 * ?action=modify (course_id, title, desc, start_timestamp_plan, end_timestamp_plan), the times as
 * the app's date picker writes them ("yyyy-MM-dd HH:mm"), and ?action=set_hide (course_id, hide 1
 * or 0). ?action=user_week_course (week, signed in): the courses of the groups the user is in
 * in this week (week 0), the one before (-1) or after (1), Monday to Sunday in this machine's zone,
 * by planned start: detail{courses[{status, course_id, start/end_timestamp_plan, title, color,
 * channel_id}]} with the group's colour, status 1 for a course that is live.
 * <p>
 * A live hall's lessons: ?action=unstart_live (channel_id) gives those from today on, by start, as
 * detail.courses[{day, time, title, photo (the hall's teacher's), status 0 coming, 1 on air, 2
 * over}]; ?action=old_course (channel_id, t, q, size) gives the ended ones, newest first, as the
 * recommended courses are given (SuggestCourseHandler.entry): q=new the newest page (the app puts
 * it in place of its list), q=old the page that started before t (microseconds). A course:
 * ?action=incdmlike (course_id) counts a like while it is live (its likes); ?action=playback
 * (course_id) gives it as ChannelDetail.parseDetail reads it: is_live, meta_data{channel_id,
 * name}, all_messages (what was said during it, its "messages" as State.chats keeps a chat's) and
 * boards[{bg_img}].
 */
public class ChcourseHandler extends ApiHandler {
	private static final String NO_COURSE = "课程不存在";

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		synchronized (state) {
			if ("user_week_course".equals(action)) {
				return call.user == null ? Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN) : Envelope.ok(week(call));
			}
			if ("unstart_live".equals(action) || "old_course".equals(action)) {
				JSONObject hall = state.liveHall(call.param("channel_id"));
				if (hall == null) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, XuetuanHandler.NO_GROUP);
				}
				return Envelope.ok("old_course".equals(action) ? oldCourses(call, hall) : hallLessons(hall));
			}
			if ("incdmlike".equals(action) || "playback".equals(action)) {
				JSONObject course = state.course(call.text("course_id"));
				if (course == null) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, NO_COURSE);
				}
				if ("playback".equals(action)) {
					return Envelope.ok(playback(call, course));
				}
				course.put("likes", course.getIntValue("likes") + 1);
				return Envelope.ok(new JSONObject(true));
			}
			JSONObject course = null;
			if ("modify".equals(action) || "set_hide".equals(action)) {
				course = state.course(call.text("course_id"));
				if (course == null) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, NO_COURSE);
				}
			} else if (!"channel_courses".equals(action) && !"add".equals(action)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			}
			JSONObject channel = state.channel(course == null ? call.param("channel_id") : course.getString("channel_id"));
			if (channel == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, XuetuanHandler.NO_GROUP);
			}
			if ("channel_courses".equals(action)) {
				return Envelope.ok(courses(channel));
			}
			if (call.user == null) {
				return Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN);
			}
			if (XuetuanHandler.viewerRole(channel, call.user) != SuggestChannelHandler.ROLE_LEADER) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "只有学团的老师可以编辑课程");
			}
			if ("set_hide".equals(action)) {
				course.put("hidden", "1".equals(call.param("hide")));
				return Envelope.ok(new JSONObject(true));
			}
			boolean add = "add".equals(action);
			long start = micros(call.text(add ? "start_timestamp" : "start_timestamp_plan"));
			long end = micros(call.text(add ? "end_timestamp" : "end_timestamp_plan"));
			if (start < 0 || end < 0) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "时间格式不正确");
			}
			if (add) {
				course = new JSONObject(true);
				course.put("channel_id", channel.getString("id"));
				course.put("seq", state.channelCourses(channel.getString("id")).size() + 1);
				course.put("top_category", channel.getIntValue("top_category"));
				course.put("sub_category", channel.getIntValue("sub_category"));
				for (String key : new String[] {"plays", "likes", "shares", "shoucangs"}) {
					course.put(key, 0);
				}
				course.put("hidden", false);
			}
			course.put("name", call.text("title"));
			course.put("desc", call.text("desc"));
			course.put("start_tm", start);
			course.put("end_tm", end);
			if (add) {
				state.addCourse(course);
			}
			JSONObject detail = new JSONObject(true);
			detail.put("course_id", Integer.parseInt(course.getString("id")));
			return Envelope.ok(detail);
		}
	}

	/** The group's courses that are not hidden (ApiJsonParser.parseCourse). */
	private JSONObject courses(JSONObject channel) {
		long now = XuetuanHandler.now();
		boolean latestGiven = false;
		JSONArray courses = new JSONArray();
		List<JSONObject> list = state.channelCourses(channel.getString("id"));
		for (JSONObject course : list) {
			if (course.getBooleanValue("hidden")) {
				continue;
			}
			long start = course.getLongValue("start_tm");
			long end = course.getLongValue("end_tm");
			boolean ended = status(course, now) == 2;
			JSONObject entry = new JSONObject(true);
			entry.put("status", status(course, now));
			entry.put("course_id", Integer.parseInt(course.getString("id")));
			entry.put("year", XuetuanHandler.dateText(start, "yyyy"));
			entry.put("start_timestamp_plan", String.valueOf(start));
			entry.put("end_timestamp_plan", String.valueOf(end));
			entry.put("start_timestamp_actual", String.valueOf(ended ? start : 0));
			entry.put("end_timestamp_actual", String.valueOf(ended ? end : 0));
			entry.put("length", String.valueOf((end - start) / 60000000));
			entry.put("title", course.getString("name"));
			entry.put("desc", XuetuanHandler.text(course, "desc"));
			entry.put("played", false);
			entry.put("latest", !ended && !latestGiven);
			entry.put("reviewd", false);
			entry.put("can_play", ended);
			entry.put("can_attend", !ended);
			entry.put("is_free", channel.getIntValue("type") != SuggestChannelHandler.TYPE_CHARGE);
			latestGiven |= !ended;
			courses.add(entry);
		}
		JSONObject detail = new JSONObject(true);
		detail.put("courses", courses);
		return detail;
	}

	/** The live hall's lessons from the start of today on (unstart_live). */
	private JSONObject hallLessons(JSONObject hall) {
		long now = XuetuanHandler.now();
		long today = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond() * 1000000;
		String photo = state.user(hall.getJSONArray("leaders").getIntValue(0)).getString("photo");
		JSONArray courses = new JSONArray();
		for (JSONObject course : state.channelCourses(hall.getString("channel_id"))) {
			long start = course.getLongValue("start_tm");
			if (course.getLongValue("end_tm") <= today) {
				continue;
			}
			JSONObject entry = new JSONObject(true);
			entry.put("day", XuetuanHandler.dateText(start, "M月d日"));
			entry.put("time", XuetuanHandler.dateText(start, "HH:mm"));
			entry.put("title", course.getString("name"));
			entry.put("photo", photo);
			entry.put("status", status(course, now) == 2 ? 2 : start <= now ? 1 : 0);
			courses.add(entry);
		}
		JSONObject detail = new JSONObject(true);
		detail.put("courses", courses);
		return detail;
	}

	/** The courses of the user's groups in the week asked for (ApiJsonParser.parseWeekSchedule). */
	private JSONObject week(ApiCall call) {
		LocalDate monday = LocalDate.now().with(DayOfWeek.MONDAY).plusWeeks(call.intParam("week", 0));
		long from = monday.atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() * 1000;
		long to = monday.plusWeeks(1).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() * 1000;
		List<JSONObject> list = new ArrayList<JSONObject>();
		for (JSONObject channel : state.channels()) {
			if (state.isMember(channel.getString("id"), call.user.getIntValue("user_id"))) {
				for (JSONObject course : state.channelCourses(channel.getString("id"))) {
					long start = course.getLongValue("start_tm");
					if (!course.getBooleanValue("hidden") && start >= from && start < to) {
						list.add(course);
					}
				}
			}
		}
		list.sort((a, b) -> Long.compare(a.getLongValue("start_tm"), b.getLongValue("start_tm")));
		long now = XuetuanHandler.now();
		JSONArray courses = new JSONArray();
		for (JSONObject course : list) {
			JSONObject entry = new JSONObject(true);
			entry.put("status", course.getBooleanValue("live") ? 1 : status(course, now));
			entry.put("course_id", Integer.parseInt(course.getString("id")));
			entry.put("start_timestamp_plan", String.valueOf(course.getLongValue("start_tm")));
			entry.put("end_timestamp_plan", String.valueOf(course.getLongValue("end_tm")));
			entry.put("title", course.getString("name"));
			entry.put("color", state.channel(course.getString("channel_id")).getString("color"));
			entry.put("channel_id", course.getString("channel_id"));
			courses.add(entry);
		}
		JSONObject detail = new JSONObject(true);
		detail.put("courses", courses);
		return detail;
	}

	/** A page of the live hall's ended lessons, newest first (old_course). */
	private JSONObject oldCourses(ApiCall call, JSONObject hall) {
		boolean older = "old".equals(call.param("q"));
		long before = Long.MAX_VALUE;
		try {
			before = older ? Long.parseLong(call.param("t")) : before;
		} catch (NumberFormatException e) {
			// no time: from the newest
		}
		int size = call.intParam("size", 10);
		List<JSONObject> list = state.channelCourses(hall.getString("channel_id"));
		JSONArray courses = new JSONArray();
		for (int i = list.size() - 1; i >= 0 && courses.size() < size; i--) {
			JSONObject course = list.get(i);
			if (status(course, XuetuanHandler.now()) == 2 && course.getLongValue("start_tm") < before) {
				courses.add(SuggestCourseHandler.entry(state, course, hall.getString("channel_name"), hall.getString("photo"), hall));
			}
		}
		JSONObject detail = new JSONObject(true);
		detail.put("courses", courses);
		return detail;
	}

	/** The course's playback: its whiteboard pages and what was said during it, seen by the caller. */
	private JSONObject playback(ApiCall call, JSONObject course) {
		String channelId = course.getString("channel_id");
		JSONObject channel = state.channel(channelId);
		JSONObject hall = state.liveHall(channelId);
		JSONObject meta = new JSONObject(true);
		meta.put("channel_id", channelId);
		meta.put("name", channel != null ? channel.getString("name") : hall.getString("channel_name"));
		JSONArray boards = new JSONArray();
		JSONArray pages = course.containsKey("boards") ? course.getJSONArray("boards") : new JSONArray();
		for (int i = 0; i < pages.size(); i++) {
			JSONObject board = new JSONObject(true);
			board.put("bg_img", url(call, pages.getString(i)));
			boards.add(board);
		}
		JSONObject detail = new JSONObject(true);
		long now = XuetuanHandler.now();
		detail.put("is_live", course.getLongValue("start_tm") <= now && status(course, now) != 2);
		detail.put("meta_data", meta);
		detail.put("all_messages", transcript(course, call.user));
		detail.put("boards", boards);
		return detail;
	}

	/** What was said during the course (its "messages", kept as the chat keeps them), as the viewer sees it. */
	private JSONArray transcript(JSONObject course, JSONObject viewer) {
		JSONArray said = course.containsKey("messages") ? course.getJSONArray("messages") : new JSONArray();
		JSONArray messages = new JSONArray();
		for (int i = 0; i < said.size(); i++) {
			messages.add(ChatHandler.entry(state, course.getString("channel_id"), said.getJSONObject(i),
					viewer == null ? 0 : viewer.getIntValue("user_id")));
		}
		return messages;
	}

	/** A whiteboard page's URL: a path on this server ("/files/…") as the client named the server. */
	static String url(ApiCall call, String page) {
		return (page.startsWith("/") ? call.root : "") + page;
	}

	/** A course's status at now (microseconds): 0 not started, 2 ended. */
	static int status(JSONObject course, long now) {
		return course.getLongValue("end_tm") <= now ? 2 : 0;
	}

	/** A time the date picker wrote ("yyyy-MM-dd HH:mm", one or two spaces) in microseconds, or -1. */
	private static long micros(String text) {
		try {
			LocalDateTime time = LocalDateTime.parse(text.trim().replaceAll("\\s+", " "),
					DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm"));
			return time.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli() * 1000;
		} catch (DateTimeParseException e) {
			return -1;
		}
	}
}
