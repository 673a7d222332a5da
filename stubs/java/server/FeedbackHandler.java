package server;

import com.alibaba.fastjson.JSONObject;

/**
 * POST /feedback?action=send (text, mobile): keeps the feedback with the signed-in user's id (0
 * when signed out) and its time in microseconds.
 */
public class FeedbackHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		if (!"send".equals(action)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
		}
		String text = call.text("text");
		if (text.isEmpty()) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "反馈内容不能为空");
		}
		JSONObject feedback = new JSONObject(true);
		feedback.put("user_id", call.user == null ? 0 : call.user.getIntValue("user_id"));
		feedback.put("text", text);
		feedback.put("mobile", call.text("mobile"));
		feedback.put("time", System.currentTimeMillis() * 1000);
		state.addFeedback(feedback);
		return Envelope.ok(new JSONObject(true));
	}
}
