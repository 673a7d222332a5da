package server;

import com.alibaba.fastjson.JSONObject;

/**
 * POST /forum/reply?action=add (content, answer_id), for a signed-in user: a comment on an
 * answer, which the answer's page then lists.
 */
public class ForumReplyHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		if (!"add".equals(call.param("action"))) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + call.param("action"));
		}
		if (call.text("content").trim().isEmpty()) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "评论不能为空");
		}
		synchronized (state) {
			int answerId = call.intParam("answer_id", 0);
			JSONObject topic = ForumAnswerHandler.topicOf(state, answerId);
			if (topic == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, ForumAnswerHandler.NO_ANSWER);
			}
			JSONObject comment = new JSONObject(true);
			comment.put("id", state.nextForumId());
			comment.put("user_id", call.user.getIntValue("user_id"));
			comment.put("time", System.currentTimeMillis() * 1000);
			comment.put("content", call.text("content"));
			ForumAnswerHandler.find(topic, answerId).getJSONArray("comments").add(comment);
		}
		return Envelope.ok(new JSONObject(true));
	}
}
