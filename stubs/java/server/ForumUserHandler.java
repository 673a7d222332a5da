package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * GET /forum/user, the signed-in user's Q&A messages, a page from offset on, each with the offset
 * where the next starts: ?action=notify: detail{notify_list}, the newest first: another user's
 * answer to the user's topic (type 0) and another user's star on the user's answer (type 1), as
 * {source_name, type, title (the topic's), mini_title (the answer), star, action_id (the answer),
 * images}; ?action=topic: the user's topics and ?action=follow: the topics the user follows,
 * detail{topic_list[{id, title, follow, reply, images}]}; ?action=answer: the user's answers,
 * detail{answer_list[{user, topic, answer}]}.
 */
public class ForumUserHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		if (!"notify".equals(action) && !"topic".equals(action) && !"follow".equals(action) && !"answer".equals(action)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
		}
		Integer userId = call.user.getIntValue("user_id");
		List<JSONObject> items = new ArrayList<JSONObject>();
		synchronized (state) {
			if ("notify".equals(action)) {
				items = notices(state, userId);
			}
			for (JSONObject topic : state.topics()) {
				if ("topic".equals(action) && topic.getIntValue("user_id") == userId
						|| "follow".equals(action) && topic.getJSONArray("followers").contains(userId)) {
					JSONObject entry = new JSONObject(true);
					entry.put("id", topic.getIntValue("id"));
					entry.put("title", topic.getString("title"));
					entry.put("follow", topic.getJSONArray("followers").size());
					entry.put("reply", topic.getJSONArray("replies").size());
					entry.put("images", topic.getJSONArray("images"));
					items.add(entry);
				}
				for (JSONObject answer : State.list(topic, "replies")) {
					if ("answer".equals(action) && answer.getIntValue("user_id") == userId) {
						items.add(answerEntry(state, topic, answer));
					}
				}
			}
		}
		List<JSONObject> page = call.page(items, SuggestChannelHandler.PAGE);
		JSONObject detail = new JSONObject(true);
		detail.put("offset", call.offset(items.size()) + page.size());
		detail.put("notify".equals(action) ? "notify_list" : "answer".equals(action) ? "answer_list" : "topic_list", page);
		return Envelope.ok(detail);
	}

	private static JSONObject answerEntry(State state, JSONObject topic, JSONObject answer) {
		JSONObject user = new JSONObject(true);
		user.put("id", answer.getIntValue("user_id"));
		user.put("name", state.user(answer.getIntValue("user_id")).getString("name"));
		JSONObject about = new JSONObject(true);
		about.put("id", topic.getIntValue("id"));
		about.put("title", topic.getString("title"));
		about.put("images", topic.getJSONArray("images"));
		JSONObject body = new JSONObject(true);
		body.put("id", answer.getIntValue("id"));
		body.put("content", answer.getString("content"));
		body.put("star", answer.getJSONArray("stars").size());
		JSONObject entry = new JSONObject(true);
		entry.put("user", user);
		entry.put("topic", about);
		entry.put("answer", body);
		return entry;
	}

	/** What concerns the user (see the class comment), the newest first, each with its time. */
	static List<JSONObject> notices(State state, int userId) {
		List<JSONObject> notices = new ArrayList<JSONObject>();
		synchronized (state) {
			for (JSONObject topic : state.topics()) {
				for (JSONObject answer : State.list(topic, "replies")) {
					if (topic.getIntValue("user_id") == userId && answer.getIntValue("user_id") != userId) {
						notices.add(notice(state, topic, answer, 0, answer));
					}
					for (JSONObject star : State.list(answer, "stars")) {
						if (answer.getIntValue("user_id") == userId && star.getIntValue("user_id") != userId) {
							notices.add(notice(state, topic, answer, 1, star));
						}
					}
				}
			}
		}
		notices.sort(Comparator.comparingLong((JSONObject n) -> n.getLongValue("time")).reversed());
		return notices;
	}

	/** The time of the newest notice of the user, 0 when there is none: the version the polling compares. */
	static long noticeVersion(State state, int userId) {
		List<JSONObject> notices = notices(state, userId);
		return notices.isEmpty() ? 0 : notices.get(0).getLongValue("time");
	}

	/** A notice of type 0 (by is the answer) or 1 (by is the star). */
	private static JSONObject notice(State state, JSONObject topic, JSONObject answer, int type, JSONObject by) {
		JSONObject notice = new JSONObject(true);
		notice.put("source_name", ForumHomeHandler.authorEntry(state, by).getString("name"));
		notice.put("type", type);
		notice.put("title", topic.getString("title"));
		notice.put("mini_title", answer.getString("content"));
		notice.put("star", answer.getJSONArray("stars").size());
		notice.put("action_id", answer.getIntValue("id"));
		notice.put("images", topic.getJSONArray("images"));
		notice.put("time", by.getLongValue("time"));
		return notice;
	}
}
