package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * /forum/answer, an answer by id. GET ?action=detail: detail{user, answer, topic, offset,
 * reply_list, delete}, the answer as {user, answer} at the top level, its topic, its comments in
 * the order they came as {user, reply{id, content, ctime}} (ctime as shown) and delete when the
 * viewer wrote it; ?action=more_reply (offset): detail{offset, reply_list}. For a signed-in user,
 * POST action=star and unstar, action=delete (the author only), and ?action=add (content, images
 * comma-joined, topic_id, anonymous 0/1): a new answer to the topic.
 */
public class ForumAnswerHandler extends ApiHandler {
	static final String NO_ANSWER = "回答不存在";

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
			int id = call.intParam("id", 0);
			JSONObject topic = topicOf(state, id);
			if (topic == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, NO_ANSWER);
			}
			JSONObject answer = find(topic, id);
			if ("detail".equals(action) || "more_reply".equals(action)) {
				if ("detail".equals(action)) {
					detail.putAll(answerSummary(state, answer, call.user));
					detail.put("topic", ForumHomeHandler.topicEntry(topic, call.user));
					detail.put("delete", ForumTopicHandler.isAuthor(answer, call.user));
				}
				List<JSONObject> comments = State.list(answer, "comments");
				List<JSONObject> page = call.page(comments, SuggestChannelHandler.PAGE);
				JSONArray list = new JSONArray();
				for (JSONObject comment : page) {
					JSONObject reply = new JSONObject(true);
					reply.put("id", comment.getIntValue("id"));
					reply.put("content", comment.getString("content"));
					reply.put("ctime", new SimpleDateFormat("MM-dd HH:mm").format(new Date(comment.getLongValue("time") / 1000)));
					JSONObject entry = new JSONObject(true);
					entry.put("user", ForumHomeHandler.authorEntry(state, comment));
					entry.put("reply", reply);
					list.add(entry);
				}
				detail.put("offset", call.offset(comments.size()) + page.size());
				detail.put("reply_list", list);
				return Envelope.ok(detail);
			}
			if (call.user == null) {
				return Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN);
			}
			int userId = call.user.getIntValue("user_id");
			JSONObject star = starOf(answer, userId);
			if ("star".equals(action)) {
				if (star == null) {
					star = new JSONObject(true);
					star.put("user_id", userId);
					star.put("time", System.currentTimeMillis() * 1000);
					answer.getJSONArray("stars").add(star);
				}
			} else if ("unstar".equals(action)) {
				answer.getJSONArray("stars").remove(star);
			} else if ("delete".equals(action)) {
				if (!ForumTopicHandler.isAuthor(answer, call.user)) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, "只能删除自己的回答");
				}
				topic.getJSONArray("replies").remove(answer);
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
		JSONObject topic = state.topic(call.intParam("topic_id", 0));
		if (topic == null) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, ForumTopicHandler.NO_TOPIC);
		}
		JSONArray images = ForumTopicHandler.images(call);
		if (call.text("content").trim().isEmpty() && images.isEmpty()) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "回答不能为空");
		}
		JSONObject answer = new JSONObject(true);
		answer.put("id", state.nextForumId());
		answer.put("user_id", call.user.getIntValue("user_id"));
		answer.put("time", System.currentTimeMillis() * 1000);
		answer.put("content", call.text("content"));
		answer.put("images", images);
		answer.put("stars", new JSONArray());
		answer.put("comments", new JSONArray());
		answer.put("anonymous", "1".equals(call.param("anonymous")));
		topic.getJSONArray("replies").add(answer);
		JSONObject detail = new JSONObject(true);
		detail.put("id", answer.getIntValue("id"));
		return Envelope.ok(detail);
	}

	/** An answer as the topic page and the answer page show it (wenba.model.AnswerSummary): {user, answer}. */
	static JSONObject answerSummary(State state, JSONObject answer, JSONObject viewer) {
		JSONArray images = answer.getJSONArray("images");
		JSONObject body = new JSONObject(true);
		body.put("id", answer.getIntValue("id"));
		body.put("content", answer.getString("content"));
		body.put("star", answer.getJSONArray("stars").size());
		body.put("reply_count", answer.getJSONArray("comments").size());
		body.put("has_star", viewer != null && starOf(answer, viewer.getIntValue("user_id")) != null);
		body.put("thumbnail", images.isEmpty() ? "" : images.getString(0));
		body.put("images", images);
		JSONObject entry = new JSONObject(true);
		entry.put("user", ForumHomeHandler.authorEntry(state, answer));
		entry.put("answer", body);
		return entry;
	}

	/** The topic that holds the answer of that id, or null. */
	static JSONObject topicOf(State state, int answerId) {
		for (JSONObject topic : state.topics()) {
			if (find(topic, answerId) != null) {
				return topic;
			}
		}
		return null;
	}

	/** The topic's answer of that id, or null. */
	static JSONObject find(JSONObject topic, int answerId) {
		for (JSONObject answer : State.list(topic, "replies")) {
			if (answer.getIntValue("id") == answerId) {
				return answer;
			}
		}
		return null;
	}

	/** The user's star of the answer, or null. */
	private static JSONObject starOf(JSONObject answer, int userId) {
		for (JSONObject star : State.list(answer, "stars")) {
			if (star.getIntValue("user_id") == userId) {
				return star;
			}
		}
		return null;
	}
}
