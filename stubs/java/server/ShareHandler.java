package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * POST /share (share_type, cid and the shared item): the signed-in user shares an item with the
 * conversation cid. The item's parameter by share_type: name_card user_id, xuetuan_card
 * xuetuan_id, course_card course_id, tribe_post post_id, text text, picture picture_url. Kept as
 * {user_id, cid, share_type, item, time (microseconds)}; an unknown type, or no cid or item, is refused.
 */
public class ShareHandler extends ApiHandler {
	private static final Map<String, String> ITEM_PARAMS = new HashMap<String, String>();

	static {
		ITEM_PARAMS.put("name_card", "user_id");
		ITEM_PARAMS.put("xuetuan_card", "xuetuan_id");
		ITEM_PARAMS.put("course_card", "course_id");
		ITEM_PARAMS.put("tribe_post", "post_id");
		ITEM_PARAMS.put("text", "text");
		ITEM_PARAMS.put("picture", "picture_url");
	}

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String type = call.text("share_type");
		String itemParam = ITEM_PARAMS.get(type);
		if (itemParam == null) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown share_type: " + type);
		}
		if (call.text("cid").isEmpty() || call.text(itemParam).isEmpty()) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "分享失败");
		}
		JSONObject share = new JSONObject(true);
		share.put("user_id", call.user.getIntValue("user_id"));
		share.put("cid", call.text("cid"));
		share.put("share_type", type);
		share.put("item", call.text(itemParam));
		share.put("time", System.currentTimeMillis() * 1000);
		state.addShare(share);
		return Envelope.ok(new JSONObject(true));
	}
}
