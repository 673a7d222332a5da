package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;
import java.util.List;

/**
 * POST /share, for the signed-in user only (share_type, cid and the item's own field): sends an
 * item to a conversation the user is in, a private chat of theirs or a group they are a member of.
 * share_type text (text), picture (picture_url), course_card (course_id), tribe_post (post_id),
 * xuetuan_card (xuetuan_id) or name_card (user_id). It is kept as {user_id, cid, share_type, the
 * item's field, time} (State.shares); a conversation the user is not in is refused.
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
		return Envelope.ok(new JSONObject(true));
	}
}
