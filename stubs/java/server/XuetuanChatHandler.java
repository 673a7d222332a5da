package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * POST /xuetuan/chat, a group's chat by cid, for its members only. ?action=send (type, text or
 * blob_id, blob_url, blob_name, audio_length): keeps the message unless the member is muted,
 * detail{message_uuid}. ?action=pull_latest (n), pull_after_ts (t, n), pull_before_ts (t, n): the
 * page as /chat pulls it (ChatHandler.pull), with the member's record as detail.userinfo
 * (custom_status, free_trial_start_time, joined, role, expire_day), the group's running course as
 * detail.course {course_id, status 1, total_discrimination_like} and, when the newest notice is
 * newer than lnver, it as detail.notify_msgs {"501": [{notice_index, channel_id, from_id, text,
 * notify_type, timestamp}], last_notify_version}. Times are in microseconds.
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
			if (channel == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, XuetuanHandler.NO_GROUP);
			}
			if (SuggestChannelHandler.role(channel, call.user) == 0) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "你还不是该学团的成员");
			}
			JSONObject record = state.membership(cid, userId);
			if ("send".equals(action)) {
				if (record.getLongValue("muted_until") > XuetuanHandler.now()) {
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
			JSONObject userinfo = new JSONObject(true);
			for (String key : new String[] {"custom_status", "free_trial_start_time", "role", "expire_day"}) {
				userinfo.put(key, record.getLongValue(key));
			}
			userinfo.put("joined", true);
			detail.put("userinfo", userinfo);
			for (JSONObject course : state.channelCourses(cid)) {
				if (course.getBooleanValue("live")) {
					JSONObject live = new JSONObject(true);
					live.put("course_id", Integer.parseInt(course.getString("id")));
					live.put("status", 1);
					live.put("total_discrimination_like", course.getIntValue("likes"));
					detail.put("course", live);
				}
			}
			List<JSONObject> notices = state.notices(cid);
			if (!notices.isEmpty()) {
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

	/** The notice version the app has seen (lnver, -1 when none). */
	private static long lnver(ApiCall call) {
		try {
			return Long.parseLong(call.param("lnver"));
		} catch (NumberFormatException e) {
			return -1;
		}
	}
}
