package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * POST /xuetuan/chat, a group's chat by cid, for its members only, or a live hall's ("L:1"), for
 * every signed-in user. ?action=send (type, text or blob_id, blob_url, blob_name, audio_length):
 * keeps the message unless the member is muted, detail{message_uuid}. ?action=pull_latest (n),
 * pull_after_ts (t, n), pull_before_ts (t, n): the page as /chat pulls it (ChatHandler.pull), with
 * the running course as detail.course {course_id, status 1, total_discrimination_like} (a group's
 * course with live true, a hall's course with a course_id and status 1); for a group also the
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
				JSONObject course = hall.getJSONObject("course");
				if (course != null && course.containsKey("course_id") && course.getIntValue("status") == 1) {
					detail.put("course", liveCourse(course.getIntValue("course_id"), course.getIntValue("likes")));
				}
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
					detail.put("course", liveCourse(Integer.parseInt(course.getString("id")), course.getIntValue("likes")));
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

	/** A running course as the chat reads it (ChatService.parseChatResponse). */
	private static JSONObject liveCourse(int courseId, int likes) {
		JSONObject live = new JSONObject(true);
		live.put("course_id", courseId);
		live.put("status", 1);
		live.put("total_discrimination_like", likes);
		return live;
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
