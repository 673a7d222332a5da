package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * /forum/topic, a Q&A topic by id. GET ?action=detail: detail{forum, user, topic (with its
 * content), offset, answer_list, delete}, its answers in the order they came as {user, answer}
 * and delete when the viewer wrote it; ?action=more_answer (offset): detail{offset, answer_list}.
 * For a signed-in user, POST action=follow and unfollow, action=delete (the author only), and
 * ?action=add (title, content, images comma-joined, forum_id, anonymous 0/1): a new topic.
 */
public class ForumTopicHandler extends ApiHandler {
	static final String NO_TOPIC = "话题不存在";

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			if ("add".equals(action)) {
				return add(call);
			}
			JSONObject topic = state.topic(call.intParam("id", 0));
			if (topic == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, NO_TOPIC);
			}
			if ("detail".equals(action) || "more_answer".equals(action)) {
				if ("detail".equals(action)) {
					detail.put("forum", ForumHomeHandler.forumEntry(state.forum(topic.getString("forum_id"))));
					detail.put("user", ForumHomeHandler.authorEntry(state, topic));
					detail.put("topic", ForumHomeHandler.topicEntry(topic, call.user));
					detail.put("delete", isAuthor(topic, call.user));
				}
				List<JSONObject> answers = State.list(topic, "replies");
				List<JSONObject> page = call.page(answers, SuggestChannelHandler.PAGE);
				JSONArray list = new JSONArray();
				for (JSONObject answer : page) {
					list.add(ForumAnswerHandler.answerSummary(state, answer, call.user));
				}
				detail.put("offset", call.offset(answers.size()) + page.size());
				detail.put("answer_list", list);
				return Envelope.ok(detail);
			}
			if (call.user == null) {
				return Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN);
			}
			Integer userId = call.user.getIntValue("user_id");
			JSONArray followers = topic.getJSONArray("followers");
			if ("follow".equals(action)) {
				if (!followers.contains(userId)) {
					followers.add(userId);
				}
			} else if ("unfollow".equals(action)) {
				followers.remove(userId);
			} else if ("delete".equals(action)) {
				if (!isAuthor(topic, call.user)) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, "只能删除自己的话题");
				}
				state.removeTopic(topic);
			} else {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			}
		}
		return Envelope.ok(detail);
	}

	private JSONObject add(ApiCall call) {
		if (call.user == null) {
			return Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN);
		}
		if (state.forum(call.param("forum_id")) == null) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, ForumHandler.NO_FORUM);
		}
		JSONArray images = images(call);
		if (call.text("title").trim().isEmpty() || call.text("content").trim().isEmpty() && images.isEmpty()) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "标题和内容不能为空");
		}
		JSONObject topic = new JSONObject(true);
		topic.put("forum_id", call.param("forum_id"));
		topic.put("user_id", call.user.getIntValue("user_id"));
		topic.put("time", System.currentTimeMillis() * 1000);
		topic.put("title", call.text("title"));
		topic.put("content", call.text("content"));
		topic.put("images", images);
		topic.put("followers", new JSONArray());
		topic.put("replies", new JSONArray());
		topic.put("anonymous", "1".equals(call.param("anonymous")));
		JSONObject detail = new JSONObject(true);
		detail.put("id", state.addTopic(topic).getIntValue("id"));
		return Envelope.ok(detail);
	}

	/** The picture urls of the images parameter, which the app joins with commas. */
	static JSONArray images(ApiCall call) {
		JSONArray images = new JSONArray();
		for (String url : call.text("images").split(",")) {
			if (!url.isEmpty()) {
				images.add(url);
			}
		}
		return images;
	}

	/** Whether the viewer (null when signed out) wrote the topic, answer or comment. */
	static boolean isAuthor(JSONObject record, JSONObject viewer) {
		return viewer != null && record.getIntValue("user_id") == viewer.getIntValue("user_id");
	}
}
