package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * POST /xuetuan/chat, a group's chat by cid, for its members only, or a live hall's ("L:1"), for
 * every signed-in user. ?action=send (type, text or blob_id, blob_url, blob_name, audio_length):
 * keeps the message unless the member is muted, detail{message_uuid}. ?action=pull_latest (n),
 * pull_after_ts (t, n), pull_before_ts (t, n): the page as /chat pulls it (ChatHandler.pull), with
 * the running course as detail.course {course_id, status 1, total_discrimination_like, bc,
 * boards} (a group's course with live true, a hall's lesson on air, see hallLessons); for a group also the
 * member's record as detail.userinfo (custom_status, free_trial_start_time, joined, role,
 * expire_day) and, when the newest notice is newer than lnver, it as detail.notify_msgs {"501":
 * [{notice_index, channel_id, from_id, text, notify_type, timestamp}], last_notify_version}, which
 * a prefetch (nr=1) does not read. Times are in microseconds.
 */
public class XuetuanChatHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		String cid = call.text("cid");
		int userId = call.user.getIntValue("user_id");
		synchronized (state) {
			JSONObject channel = state.channel(cid);
			JSONObject hall = state.liveHall(cid);
			if (channel == null && hall == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, XuetuanHandler.NO_GROUP);
			}
			if (channel != null && SuggestChannelHandler.role(channel, call.user) == 0) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "你还不是该学团的成员");
			}
			JSONObject record = channel == null ? null : state.membership(cid, userId);
			if ("send".equals(action)) {
				if (record != null && record.getLongValue("muted_until") > XuetuanHandler.now()) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, "你已被禁言");
				}
				return ChatHandler.send(state, call, cid, userId);
			}
			long t = call.param("t") == null ? 0 : Long.parseLong(call.param("t"));
			if ("pull_latest".equals(action)) {
				t = 0;
			} else if ("pull_before_ts".equals(action)) {
				t = -t;
			} else if (!"pull_after_ts".equals(action)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			}
			JSONObject detail = ChatHandler.pull(state, call, cid, t, Math.abs(call.intParam("n", 20)));
			if (hall != null) {
				hallLessons(call, hall, detail);
				return Envelope.ok(detail);
			}
			JSONObject userinfo = new JSONObject(true);
			for (String key : new String[] {"custom_status", "free_trial_start_time", "role", "expire_day"}) {
				userinfo.put(key, record.getLongValue(key));
			}
			userinfo.put("joined", true);
			detail.put("userinfo", userinfo);
			for (JSONObject course : state.channelCourses(cid)) {
				if (course.getBooleanValue("live")) {
					detail.put("course", liveCourse(call, course));
				}
			}
			List<JSONObject> notices = state.notices(cid);
			if (!notices.isEmpty() && !"1".equals(call.param("nr"))) {
				JSONObject newest = notices.get(0);
				JSONObject notify = new JSONObject(true);
				if (newest.getLongValue("time") > lnver(call)) {
					JSONObject notice = new JSONObject(true);
					notice.put("notice_index", newest.getIntValue("index"));
					notice.put("channel_id", cid);
					notice.put("from_id", newest.getIntValue("user_id"));
					notice.put("text", newest.getString("title") + "：" + newest.getString("text"));
					notice.put("notify_type", 1);
					notice.put("timestamp", newest.getLongValue("time"));
					JSONArray list = new JSONArray();
					list.add(notice);
					notify.put("501", list);
				}
				notify.put("last_notify_version", newest.getLongValue("time"));
				detail.put("notify_msgs", notify);
			}
			return Envelope.ok(detail);
		}
	}

	/** A running course as the chat reads it (ChatService.parseChatResponse), with its whiteboard pages. */
	private static JSONObject liveCourse(ApiCall call, JSONObject course) {
		JSONObject live = new JSONObject(true);
		live.put("course_id", Integer.parseInt(course.getString("id")));
		live.put("status", 1);
		live.put("total_discrimination_like", course.getIntValue("likes"));
		JSONArray pages = course.containsKey("boards") ? course.getJSONArray("boards") : new JSONArray();
		JSONArray boards = new JSONArray();
		for (int i = 0; i < pages.size(); i++) {
			JSONObject board = new JSONObject(true);
			board.put("board_index", i);
			board.put("seq_num", i);
			board.put("bg_img", ChcourseHandler.url(call, pages.getString(i)));
			boards.add(board);
		}
		live.put("bc", !boards.isEmpty());
		live.put("boards", boards);
		return live;
	}

	/**
	 * A live hall's lessons as the live room reads them: the one on air as detail.course, and
	 * detail.course_table with that one (or {} when none is on air) and the next, each with the
	 * hall's teacher as its speaker.
	 */
	private void hallLessons(ApiCall call, JSONObject hall, JSONObject detail) {
		long now = XuetuanHandler.now();
		JSONObject teacher = state.user(hall.getJSONArray("leaders").getIntValue(0));
		JSONObject speaker = new JSONObject(true);
		speaker.put("photo", teacher.getString("photo"));
		speaker.put("school", teacher.getString("school"));
		speaker.put("name", teacher.getString("name"));
		speaker.put("user_id", teacher.getIntValue("user_id"));
		JSONArray table = new JSONArray();
		for (JSONObject course : state.channelCourses(hall.getString("channel_id"))) {
			if (ChcourseHandler.status(course, now) == 2 || table.size() == 2) {
				continue;
			}
			JSONObject lesson = new JSONObject(true);
			lesson.put("title", course.getString("name"));
			lesson.put("start_timestamp_plan", course.getLongValue("start_tm"));
			lesson.put("speakers", new JSONArray().fluentAdd(speaker));
			if (table.isEmpty() && course.getLongValue("start_tm") <= now) {
				detail.put("course", liveCourse(call, course));
			} else if (table.isEmpty()) {
				table.add(new JSONObject());
			}
			table.add(lesson);
		}
		detail.put("course_table", table);
	}

	/** The notice version the app has seen (lnver, -1 when none). */
	private static long lnver(ApiCall call) {
		try {
			return Long.parseLong(call.param("lnver"));
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
