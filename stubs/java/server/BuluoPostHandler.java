package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * /buluo/post, a tribe's post. GET id: its page, detail{post, tribe, post_comments (the first page
 * of its comments), comment_offset_id, comments_count, hot_comments (up to 3 with two stars or
 * more, the most starred first), self_star_post, can_del, can_shoucang, share_link}. POST, signed
 * in: tribe_id, title, content and images (URLs joined by commas) publish a post; id with
 * method=star or unstar stars it or takes the star back, method=reportspam reports it; id with
 * _method=delete deletes the author's own post.
 */
public class BuluoPostHandler extends ApiHandler {
	static final String NO_POST = "该帖子不存在";

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			if ("POST".equals(call.method) && call.user == null) {
				return Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN);
			}
			if (call.param("tribe_id") != null) {
				return publish(call);
			}
			JSONObject post = state.tribePost(call.intParam("id", 0));
			if (post == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, NO_POST);
			}
			boolean own = call.user != null && post.getIntValue("user_id") == call.user.getIntValue("user_id");
			if ("POST".equals(call.method)) {
				String method = call.text("method").trim();
				if ("delete".equals(call.param("_method"))) {
					if (!own) {
						return Envelope.error(Envelope.CODE_BAD_REQUEST, "只能删除自己的帖子");
					}
					state.deleteTribePost(post);
				} else if ("star".equals(method) || "unstar".equals(method)) {
					BuluoHandler.star(post, call.user, "star".equals(method));
				} else if (!"reportspam".equals(method)) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown method: " + method);
				}
				return Envelope.ok(detail);
			}
			List<JSONObject> comments = state.tribeComments(post.getIntValue("id"));
			JSONObject entry = BuluoHandler.author(state, post);
			entry.put("id", post.getIntValue("id"));
			entry.put("title", post.getString("title"));
			entry.put("content", post.getString("content"));
			entry.put("images", post.getJSONArray("images"));
			entry.put("ctime", XuetuanHandler.dateText(post.getLongValue("time"), "MM-dd HH:mm"));
			entry.put("views", post.getIntValue("views"));
			entry.put("star_ct", post.getJSONArray("stars").size());
			entry.put("is_star", BuluoHandler.starred(post, call.user));
			entry.put("is_top", post.getBooleanValue("top"));
			detail.put("post", entry);
			detail.put("tribe", BuluoHandler.tribeEntry(state, state.tribe(post.getString("tribe_id"))));
			JSONObject page = BuluoCommentHandler.page(state, comments, 0, call.user);
			detail.put("post_comments", page.getJSONArray("comments"));
			detail.put("comment_offset_id", page.getString("offset_id"));
			detail.put("comments_count", page.getIntValue("comments_count"));
			List<JSONObject> hot = new ArrayList<JSONObject>();
			for (JSONObject comment : comments) {
				if (comment.getIntValue("del") == 0 && comment.getJSONArray("stars").size() >= 2) {
					hot.add(comment);
				}
			}
			hot.sort((a, b) -> b.getJSONArray("stars").size() - a.getJSONArray("stars").size());
			JSONArray hotComments = new JSONArray();
			for (JSONObject comment : hot.subList(0, Math.min(3, hot.size()))) {
				hotComments.add(BuluoCommentHandler.entry(state, comment, comments, call.user));
			}
			detail.put("hot_comments", hotComments);
			detail.put("self_star_post", BuluoHandler.starred(post, call.user));
			detail.put("can_del", own);
			detail.put("can_shoucang", true);
			detail.put("share_link", call.root + "/m/buluo?id=" + post.getIntValue("id"));
		}
		return Envelope.ok(detail);
	}

	/** A new post in the tribe by the caller; detail{id}. */
	private JSONObject publish(ApiCall call) {
		if (state.tribe(call.param("tribe_id")) == null) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, BuluoHandler.NO_TRIBE);
		}
		if (call.text("title").trim().isEmpty() || call.text("content").trim().isEmpty()) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "标题和内容不能为空");
		}
		JSONObject post = new JSONObject(true);
		post.put("tribe_id", call.param("tribe_id"));
		post.put("user_id", call.user.getIntValue("user_id"));
		post.put("time", XuetuanHandler.now());
		post.put("title", call.param("title"));
		post.put("content", call.param("content"));
		post.put("images", BuluoHandler.images(call));
		post.put("views", 0);
		post.put("top", false);
		post.put("stars", new JSONArray());
		state.addTribeRecord(post);
		JSONObject detail = new JSONObject(true);
		detail.put("id", post.getIntValue("id"));
		return Envelope.ok(detail);
	}
}
