package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * /chat, a private chat ("P:&lt;smaller user id&gt;:&lt;larger&gt;") or a chat with 学团管管 or 学团私信, for its
 * two users only. GET action=pull (cid, n, t): with n &gt; 0 the messages after t (the latest when t
 * is 0), with n &lt; 0 those before t, at most |n|, oldest first, as detail{chats, first_chat_timestamp,
 * last_chat_timestamp}; a pull reads the conversation, so the viewer's unread count becomes 0,
 * unless nr=1 (the app's background prefetch, which does not read). POST action=send (type, cid,
 * text or blob_id, blob_url, blob_name, audio_length, extra_info): keeps the message
 * (State.addChat) and answers detail{message_uuid}. Times are in microseconds.
 */
public class ChatHandler extends ApiHandler {
	private static final String[] SERVICE_NAMES = {"学团管管", "学团私信"};
	private static final String[] MESSAGE_FIELDS = {"text", "blob_id", "blob_url", "blob_name", "extra_info"};

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		int userId = call.user.getIntValue("user_id");
		String cid = call.text("cid");
		synchronized (state) {
			List<Integer> users = state.participants(cid);
			int other = users.size() == 2 && users.contains(userId) ? users.get(users.get(0) == userId ? 1 : 0) : 0;
			if (state.channel(cid) != null || other == 0 || (state.user(other) == null && !State.isService(other))) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "会话不存在");
			}
			if ("send".equals(action)) {
				return send(state, call, cid, userId);
			} else if ("pull".equals(action)) {
				int n = call.intParam("n", 20);
				long t = call.param("t") == null ? 0 : Long.parseLong(call.param("t"));
				return Envelope.ok(pull(state, call, cid, n > 0 ? t : -t, Math.abs(n)));
			}
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
		}
	}

	/** Keeps the message the call sends (its type and content fields) and answers its uuid. */
	static JSONObject send(State state, ApiCall call, String cid, int userId) {
		JSONObject message = new JSONObject(true);
		message.put("type", call.intParam("type", 1));
		for (String key : MESSAGE_FIELDS) {
			message.put(key, call.text(key));
		}
		message.put("audio_length", call.intParam("audio_length", 0));
		message.put("blob_size", 0);
		JSONObject detail = new JSONObject(true);
		detail.put("message_uuid", state.addChat(cid, userId, message).getString("uuid"));
		return Envelope.ok(detail);
	}

	/**
	 * The viewer's page of a conversation: after the time t &gt; 0, before the time -t when t &lt; 0, the
	 * latest when t is 0; at most n messages, oldest first. Clears the viewer's unread count unless
	 * the call says nr=1.
	 */
	static JSONObject pull(State state, ApiCall call, String cid, long t, int n) {
		JSONObject viewer = call.user;
		List<JSONObject> matching = new ArrayList<JSONObject>();
		for (JSONObject message : state.chats(cid)) {
			long time = message.getLongValue("timestamp");
			if (t == 0 || (t > 0 ? time > t : time < -t)) {
				matching.add(message);
			}
		}
		int from = t > 0 ? 0 : Math.max(0, matching.size() - n);
		JSONArray chats = new JSONArray();
		for (JSONObject message : matching.subList(from, Math.min(matching.size(), from + n))) {
			chats.add(entry(state, cid, message, viewer.getIntValue("user_id")));
		}
		if (!"1".equals(call.param("nr"))) {
			state.clearUnread(viewer.getIntValue("user_id"), cid);
		}
		JSONObject detail = new JSONObject(true);
		detail.put("chats", chats);
		if (!chats.isEmpty()) {
			detail.put("first_chat_timestamp", chats.getJSONObject(0).getLongValue("timestamp"));
			detail.put("last_chat_timestamp", chats.getJSONObject(chats.size() - 1).getLongValue("timestamp"));
		}
		return detail;
	}

	/** A message as the app parses it (ChatService.parseChatResponse), seen by the viewer. */
	static JSONObject entry(State state, String cid, JSONObject message, int viewerId) {
		int uid = message.getIntValue("uid");
		JSONObject sender = state.user(uid);
		JSONObject entry = new JSONObject(true);
		entry.put("uuid", message.getString("uuid"));
		entry.put("from", uid == viewerId ? "me" : uid == 2000 ? "system" : "others");
		entry.put("photo", sender == null ? "" : sender.getString("photo"));
		entry.put("uid", uid);
		entry.put("sender_id", uid);
		entry.put("sender_user_type", sender == null ? 100 + uid / 1000 : sender.getIntValue("utype"));
		entry.put("sender_name", sender == null ? SERVICE_NAMES[uid / 1000 - 1] : sender.getString("name"));
		entry.put("type", message.getIntValue("type"));
		for (String key : MESSAGE_FIELDS) {
			entry.put(key, XuetuanHandler.text(message, key));
		}
		entry.put("blob_size", message.getIntValue("blob_size"));
		entry.put("audio_length", message.getIntValue("audio_length"));
		entry.put("timestamp", message.getLongValue("timestamp"));
		JSONObject channel = state.channel(cid);
		entry.put("channel_role", channel == null || !channel.getJSONArray("members").contains(uid) ? 5
				: state.membership(cid, uid).getIntValue("role"));
		return entry;
	}
}
