package server;

import com.alibaba.fastjson.JSONObject;

import java.util.Arrays;

/**
 * POST /shoucang?action=add (shoucang_type text, image, voice, course or tribe_post, with
 * sender_id and text, url, audio_length, course_id or post_id): keeps the signed-in user's
 * favourite (State.addFavorite) and answers detail{shoucang_id}.
 */
public class ShoucangHandler extends ApiHandler {
	private static final String[] TYPES = {"text", "image", "voice", "course", "tribe_post"};
	private static final String[] FIELDS = {"text", "url", "course_id", "post_id"};

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		if (!"add".equals(action)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
		}
		String type = call.text("shoucang_type");
		if (!Arrays.asList(TYPES).contains(type)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown shoucang_type: " + type);
		}
		JSONObject favorite = new JSONObject(true);
		favorite.put("user_id", call.user.getIntValue("user_id"));
		favorite.put("shoucang_type", type);
		favorite.put("sender_id", call.intParam("sender_id", 0));
		for (String key : FIELDS) {
			favorite.put(key, call.text(key));
		}
		favorite.put("audio_length", call.intParam("audio_length", 0));
		JSONObject detail = new JSONObject(true);
		detail.put("shoucang_id", state.addFavorite(favorite).getIntValue("shoucang_id"));
		return Envelope.ok(detail);
	}
}
