package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * GET /forum/home: the Q&A home, detail{recommend_forum, publish_forum, offset, feed_list}: the
 * forums with their admins, the ids of the forums one may post in, and the newest topics; and
 * ?action=more_feed (offset): the topics after offset, detail{offset, feed_list}. Each feed entry
 * is {user, forum, topic}; has_follow tells whether the signed-in user follows the topic; an
 * anonymous topic's user is no one's.
 */
public class ForumHomeHandler extends ApiHandler {
	/** The name an anonymous post shows. */
	static final String ANONYMOUS = "匿名用户";

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		boolean more = "more_feed".equals(call.param("action"));
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			if (!more) {
				JSONArray recommend = new JSONArray();
				JSONArray publish = new JSONArray();
				for (JSONObject forum : state.forums()) {
					recommend.add(forumWithAdmins(state, forum));
					publish.add(forum.getString("id"));
				}
				detail.put("recommend_forum", recommend);
				detail.put("publish_forum", publish);
			}
			List<JSONObject> topics = new ArrayList<JSONObject>(state.topics());
			topics.sort(Comparator.comparingLong((JSONObject t) -> t.getLongValue("time")).reversed());
			List<JSONObject> page = call.page(topics, SuggestChannelHandler.PAGE);
			JSONArray feed = new JSONArray();
			for (JSONObject topic : page) {
				feed.add(feedEntry(state, topic, call.user));
			}
			detail.put("offset", call.offset(topics.size()) + page.size());
			detail.put("feed_list", feed);
		}
		return Envelope.ok(detail);
	}

	/** A feed entry (wenba.model.FeedEntry): the topic's author, its forum and the topic. */
	static JSONObject feedEntry(State state, JSONObject topic, JSONObject viewer) {
		JSONObject entry = new JSONObject(true);
		entry.put("user", authorEntry(state, topic));
		entry.put("forum", forumEntry(state.forum(topic.getString("forum_id"))));
		entry.put("topic", topicEntry(topic, viewer));
		return entry;
	}

	/** A forum with its admins (wenba.model.Forum). */
	static JSONObject forumWithAdmins(State state, JSONObject forum) {
		JSONObject entry = forumEntry(forum);
		JSONArray admins = new JSONArray();
		JSONArray ids = forum.getJSONArray("admins");
		for (int i = 0; i < ids.size(); i++) {
			admins.add(userEntry(state.user(ids.getIntValue(i))));
		}
		entry.put("admin", admins);
		return entry;
	}

	static JSONObject forumEntry(JSONObject forum) {
		JSONObject entry = new JSONObject(true);
		entry.put("id", forum.getString("id"));
		entry.put("name", forum.getString("name"));
		entry.put("icon", forum.getString("icon"));
		return entry;
	}

	/** A user as the Q&A pages show one (wenba.model.UserInfo). */
	static JSONObject userEntry(JSONObject user) {
		int utype = user.getIntValue("utype");
		JSONObject entry = new JSONObject(true);
		entry.put("id", user.getIntValue("user_id"));
		entry.put("name", user.getString("name"));
		entry.put("photo", user.getString("photo"));
		entry.put("school", user.getString(utype == 2 ? "school" : "school2"));
		entry.put("utype", utype);
		return entry;
	}

	/** The author of a topic, answer or comment; one posted anonymously shows as no one's (utype 0, no profile). */
	static JSONObject authorEntry(State state, JSONObject record) {
		if (record.getBooleanValue("anonymous")) {
			JSONObject entry = new JSONObject(true);
			entry.put("id", 0);
			entry.put("name", ANONYMOUS);
			entry.put("photo", "");
			entry.put("school", "");
			entry.put("utype", 0);
			return entry;
		}
		return userEntry(state.user(record.getIntValue("user_id")));
	}

	/** A topic (wenba.model.TopicInfo, type 0) for the viewer (null when signed out). */
	static JSONObject topicEntry(JSONObject topic, JSONObject viewer) {
		JSONArray followers = topic.getJSONArray("followers");
		JSONArray images = topic.getJSONArray("images");
		JSONObject entry = new JSONObject(true);
		entry.put("type", 0);
		entry.put("id", topic.getIntValue("id"));
		entry.put("title", topic.getString("title"));
		entry.put("content", topic.getString("content"));
		entry.put("follow", followers.size());
		entry.put("has_follow", viewer != null && followers.contains(viewer.getIntValue("user_id")));
		entry.put("reply", topic.getJSONArray("replies").size());
		entry.put("thumbnail", images.isEmpty() ? "" : images.getString(0));
		entry.put("images", images);
		return entry;
	}
}
