package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /forum, one forum's page by id: ?action=index: detail{forum (with its admins), offset,
 * topic_list}, its newest topics as feed entries {user, forum, topic}; ?action=more_topic
 * (offset): the topics after offset, detail{offset, topic_list}.
 */
public class ForumHandler extends ApiHandler {
	static final String NO_FORUM = "这个吧不存在";

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			JSONObject forum = state.forum(call.param("id"));
			if (forum == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, NO_FORUM);
			}
			if (!"more_topic".equals(call.param("action"))) {
				detail.put("forum", ForumHomeHandler.forumWithAdmins(state, forum));
			}
			List<JSONObject> topics = new ArrayList<JSONObject>();
			for (JSONObject topic : state.topics()) {
				if (topic.getString("forum_id").equals(forum.getString("id"))) {
					topics.add(topic);
				}
			}
			List<JSONObject> page = call.page(topics, SuggestChannelHandler.PAGE);
			JSONArray list = new JSONArray();
			for (JSONObject topic : page) {
				list.add(ForumHomeHandler.feedEntry(state, topic, call.user));
			}
			detail.put("offset", call.offset(topics.size()) + page.size());
			detail.put("topic_list", list);
		}
		return Envelope.ok(detail);
	}
}
