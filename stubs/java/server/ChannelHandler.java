package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * /channel, for the signed-in user only. GET (lfv, t, [partial_sync]): the user's conversations,
 * detail{ts, groups[{users}]}: the first group holds the private chats (channel_type 1, the other
 * user's fields: a teacher's review and school, a student's school), the second the xuetuan
 * channels the user is in (channel_type 3); each with its last message and the user's unread
 * count; a private chat the user deleted (State.hideChat) is left out; custom and system, the
 * user's chats with 学团管管 and 学团私信 once they have a message, with their last message and
 * unread count. Every sync gets the whole list (the app merges it). ts and times are in
 * microseconds.
 * forum{lfv} is the version of the user's Q&A notices (ForumUserHandler), forum_status 1 when it
 * is newer than the lfv sent.
 * POST action=clear_unread (cid): sets the user's unread count of that conversation to 0.
 */
public class ChannelHandler extends ApiHandler {
	private static final int CHANNEL_TYPE_PERSON = 1;
	private static final int CHANNEL_TYPE_XUETUAN = 3;

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		int userId = call.user.getIntValue("user_id");
		if ("clear_unread".equals(call.param("action"))) {
			return state.clearUnread(userId, call.param("cid")) ? Envelope.ok(new JSONObject(true))
					: Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown cid: " + call.param("cid"));
		}
		JSONArray persons = new JSONArray();
		JSONArray xuetuans = new JSONArray();
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			for (String kind : new String[] {"custom", "system"}) {
				JSONObject chat = state.conversation("P:" + (kind.equals("custom") ? 1000 : 2000) + ":" + userId);
				if (chat != null) {
					JSONObject entry = new JSONObject(true);
					putLastChat(entry, chat);
					entry.put("unread_chat", unread(chat, userId));
					detail.put(kind, entry);
				}
			}
			for (Map.Entry<String, JSONObject> chat : state.privateChats().entrySet()) {
				JSONArray pair = chat.getValue().getJSONArray("users");
				JSONArray hidden = chat.getValue().getJSONArray("hidden");
				if (pair.contains(userId) && (hidden == null || !hidden.contains(userId))) {
					int other = pair.getIntValue(0) == userId ? pair.getIntValue(1) : pair.getIntValue(0);
					persons.add(personEntry(chat.getKey(), chat.getValue(), state.user(other), userId));
				}
			}
			for (JSONObject channel : state.channels()) {
				int role = SuggestChannelHandler.role(channel, call.user);
				if (role != 0) {
					xuetuans.add(xuetuanEntry(channel, role, userId));
				}
			}
		}
		JSONArray groups = new JSONArray();
		for (JSONArray users : new JSONArray[] {persons, xuetuans}) {
			JSONObject group = new JSONObject(true);
			group.put("users", users);
			groups.add(group);
		}
		detail.put("ts", System.currentTimeMillis() * 1000);
		detail.put("groups", groups);
		// the Q&A notices' version; forum_status 1 when one is newer than the version (lfv) the app saw
		long lfv = ForumUserHandler.noticeVersion(state, userId);
		JSONObject forum = new JSONObject(true);
		forum.put("lfv", lfv);
		detail.put("forum", forum);
		detail.put("forum_status", lfv > call.longParam("lfv", 0) ? 1 : 0);
		return Envelope.ok(detail);
	}

	private static JSONObject personEntry(String cid, JSONObject chat, JSONObject other, int userId) {
		int utype = other.getIntValue("utype");
		JSONObject entry = new JSONObject(true);
		entry.put("channel_type", CHANNEL_TYPE_PERSON);
		entry.put("cid", cid);
		entry.put("user_id", other.getIntValue("user_id"));
		entry.put("pid", other.getIntValue("user_id"));
		entry.put("user_type", utype);
		entry.put("name", other.getString("name"));
		entry.put("photo", other.getString("photo"));
		if (utype == 2) {
			entry.put("good_review", other.getIntValue("good_review"));
			entry.put("school", other.getString("school"));
			entry.put("education", other.getString("education"));
			entry.put("profession", other.getString("profession"));
			entry.put("online_price", other.getDoubleValue("online_price"));
		} else {
			entry.put("school", other.containsKey("school2") ? other.getString("school2") : "");
		}
		putLastChat(entry, chat);
		entry.put("unread_chat", unread(chat, userId));
		return entry;
	}

	private JSONObject xuetuanEntry(JSONObject channel, int role, int userId) {
		JSONArray ids = channel.getJSONArray("leaders");
		JSONArray leaders = new JSONArray();
		for (int i = 0; i < ids.size(); i++) {
			JSONObject leader = state.user(ids.getIntValue(i));
			JSONObject entry = new JSONObject(true);
			entry.put("user_id", leader.getIntValue("user_id"));
			entry.put("name", leader.getString("name"));
			entry.put("photo_url", leader.getString("photo"));
			leaders.add(entry);
		}
		JSONObject last = channel.getJSONObject("last_chat");
		JSONObject entry = new JSONObject(true);
		entry.put("channel_type", CHANNEL_TYPE_XUETUAN);
		entry.put("channel_id", channel.getString("id"));
		entry.put("channel_name", channel.getString("name"));
		entry.put("photo_url", channel.getString("photo"));
		entry.put("leaders", leaders);
		entry.put("role", role);
		entry.put("xuetuan_type", channel.getIntValue("type"));
		entry.put("can_join", false);
		entry.put("num_of_users", channel.getJSONArray("members").size());
		entry.put("max_num_of_users", channel.getIntValue("max_members"));
		entry.put("course_status", channel.getIntValue("course_status"));
		entry.put("course_start_str", channel.getString("course_time"));
		putLastChat(entry, channel);
		entry.put("last_chat_uid", last.getIntValue("uid"));
		entry.put("last_chat_username", state.user(last.getIntValue("uid")).getString("name"));
		entry.put("num_of_unread_chat", unread(channel, userId));
		return entry;
	}

	private static void putLastChat(JSONObject entry, JSONObject conversation) {
		JSONObject last = conversation.getJSONObject("last_chat");
		entry.put("last_chat_time", last.getLongValue("time"));
		entry.put("last_chat_type", last.getIntValue("type"));
		entry.put("last_chat_text", last.getString("text"));
	}

	private static int unread(JSONObject conversation, int userId) {
		JSONObject unread = conversation.getJSONObject("unread");
		return unread == null ? 0 : unread.getIntValue(String.valueOf(userId));
	}
}
