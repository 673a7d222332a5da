package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * POST /share, for the signed-in user only (share_type, cid and the item's own field): sends an
 * item to a conversation the user is in, a private chat of theirs or a group they are a member of.
 * share_type text (text), picture (picture_url), course_card (course_id), tribe_post (post_id),
 * xuetuan_card (xuetuan_id) or name_card (user_id). It is kept as {user_id, cid, share_type, the
 * item's field, time} (State.shares); a conversation the user is not in is refused. A text, a
 * picture, a group card or a name card is also sent to the conversation as the user's message
 * (State.addChat), the cards with the fields the chat's rows show in extra_info.
 */
public class ShareHandler extends ApiHandler {
	private static final List<String> TYPES = Arrays.asList("text", "picture", "course_card", "tribe_post",
			"xuetuan_card", "name_card");
	private static final List<String> FIELDS = Arrays.asList("text", "picture_url", "course_id", "post_id",
			"xuetuan_id", "user_id");

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		int type = TYPES.indexOf(call.text("share_type"));
		if (type < 0) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown share_type: " + call.param("share_type"));
		}
		int userId = call.user.getIntValue("user_id");
		String cid = call.text("cid");
		if (!state.inConversation(cid, userId)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "你不在该会话中");
		}
		JSONObject share = new JSONObject(true);
		share.put("user_id", userId);
		share.put("cid", cid);
		share.put("share_type", TYPES.get(type));
		share.put(FIELDS.get(type), call.text(FIELDS.get(type)));
		share.put("time", System.currentTimeMillis() * 1000);
		state.addShare(share);
		JSONObject message = message(TYPES.get(type), call.text(FIELDS.get(type)));
		if (message != null) {
			state.addChat(cid, userId, message);
		}
		return Envelope.ok(new JSONObject(true));
	}

	/** The chat message of a shared item (ChatMessage's types and contents), or null for one the chat does not show. */
	private JSONObject message(String type, String value) {
		JSONObject message = new JSONObject(true);
		JSONObject content = new JSONObject(true);
		if (type.equals("text")) {
			message.put("type", 1);
			message.put("text", value);
			return message;
		} else if (type.equals("picture")) {
			message.put("type", 2);
			message.put("blob_id", value);
			message.put("blob_url", value);
			message.put("blob_name", value.substring(value.lastIndexOf('/') + 1));
			return message;
		} else if (type.equals("name_card") && value.matches("\\d+") && state.user(Integer.parseInt(value)) != null) {
			JSONObject user = state.user(Integer.parseInt(value));
			message.put("type", 101);
			content.put("sex", user.getIntValue("sex"));
			content.put("photo", user.getString("photo"));
			content.put("user_id", user.getIntValue("user_id"));
			content.put("user_type", user.getIntValue("utype"));
			content.put("name", user.getString("name"));
			content.put("school", XuetuanHandler.text(user, user.containsKey("school2") ? "school2" : "school"));
			content.put("education", XuetuanHandler.text(user, "education"));
		} else if (type.equals("xuetuan_card") && state.channel(value) != null) {
			JSONObject channel = state.channel(value);
			JSONObject leader = state.user(channel.getJSONArray("leaders").getIntValue(0));
			message.put("type", 103);
			content.put("channel_id", value);
			content.put("channel_name", channel.getString("name"));
			content.put("leader_name", leader.getString("name"));
			content.put("leader_school", XuetuanHandler.text(leader, "school"));
			content.put("leader_photo", leader.getString("photo"));
			content.put("description", XuetuanHandler.text(channel, "description"));
		} else {
			return null;
		}
		message.put("extra_info", content.toJSONString());
		return message;
	}
}
