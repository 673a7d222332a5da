package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * /buluo/comment, a post's comments. GET post_id (offset_id): those after offset_id (from the first
 * when it is absent or not a number), a page in floor order, detail{comments, offset_id (the last
 * one's id), comments_count}; a deleted comment keeps its floor with del 1. POST, signed in:
 * post_id, content, reply_to (a comment id) and images (URLs joined by commas) add a comment; id with
 * method=star or unstar stars it or takes the star back; id with _method=delete deletes the
 * author's own comment.
 */
public class BuluoCommentHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		synchronized (state) {
			if (!"POST".equals(call.method)) {
				JSONObject post = state.tribePost(call.intParam("post_id", 0));
				if (post == null) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, BuluoPostHandler.NO_POST);
				}
				return Envelope.ok(page(state, state.tribeComments(post.getIntValue("id")), call.intParam("offset_id", 0), call.user));
			}
			if (call.user == null) {
				return Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN);
			}
			if (call.param("id") == null) {
				return add(call);
			}
			JSONObject comment = state.tribeComment(call.intParam("id", 0));
			if (comment == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "该评论不存在");
			}
			String method = call.text("method");
			if ("delete".equals(call.param("_method"))) {
				if (comment.getIntValue("user_id") != call.user.getIntValue("user_id")) {
					return Envelope.error(Envelope.CODE_BAD_REQUEST, "只能删除自己的评论");
				}
				comment.put("del", 1);
			} else if ("star".equals(method) || "unstar".equals(method)) {
				BuluoHandler.star(comment, call.user, "star".equals(method));
			} else {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown method: " + method);
			}
		}
		return Envelope.ok(new JSONObject(true));
	}

	/** A new comment by the caller on the post; detail{id}. */
	private JSONObject add(ApiCall call) {
		JSONObject post = state.tribePost(call.intParam("post_id", 0));
		if (post == null) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, BuluoPostHandler.NO_POST);
		}
		JSONArray images = BuluoHandler.images(call);
		if (call.text("content").trim().isEmpty() && images.isEmpty()) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "请输入内容");
		}
		JSONObject comment = new JSONObject(true);
		comment.put("post_id", post.getIntValue("id"));
		comment.put("user_id", call.user.getIntValue("user_id"));
		comment.put("time", XuetuanHandler.now());
		comment.put("content", call.text("content"));
		comment.put("images", images);
		comment.put("reply_to", call.intParam("reply_to", 0));
		comment.put("stars", new JSONArray());
		comment.put("del", 0);
		state.addTribeRecord(comment);
		JSONObject detail = new JSONObject(true);
		detail.put("id", comment.getIntValue("id"));
		return Envelope.ok(detail);
	}

	/** The comments after the one of id offset (all when 0), a page: {comments, offset_id, comments_count}. */
	static JSONObject page(State state, List<JSONObject> comments, int offset, JSONObject viewer) {
		JSONArray page = new JSONArray();
		for (JSONObject comment : comments) {
			if (comment.getIntValue("id") > offset && page.size() < SuggestChannelHandler.PAGE) {
				page.add(entry(state, comment, comments, viewer));
			}
		}
		JSONObject detail = new JSONObject(true);
		detail.put("comments", page);
		detail.put("offset_id", String.valueOf(page.isEmpty() ? offset : page.getJSONObject(page.size() - 1).getIntValue("id")));
		detail.put("comments_count", count(comments));
		return detail;
	}

	/** The comments not deleted. */
	static int count(List<JSONObject> comments) {
		int count = 0;
		for (JSONObject comment : comments) {
			count += comment.getIntValue("del") == 0 ? 1 : 0;
		}
		return count;
	}

	/** A comment as the app's TribePost.Comment reads one; its floor is its place among the post's comments. */
	static JSONObject entry(State state, JSONObject comment, List<JSONObject> comments, JSONObject viewer) {
		int replyTo = comment.getIntValue("reply_to");
		JSONObject replied = state.tribeComment(replyTo);
		JSONObject entry = BuluoHandler.author(state, comment);
		entry.put("id", comment.getIntValue("id"));
		entry.put("content", comment.getString("content"));
		entry.put("images", comment.getJSONArray("images"));
		entry.put("ctime", XuetuanHandler.dateText(comment.getLongValue("time"), "MM-dd HH:mm"));
		entry.put("floor_no", comments.indexOf(comment) + 1);
		entry.put("reply_to", replyTo);
		entry.put("to_floor", replied == null ? 0 : comments.indexOf(replied) + 1);
		entry.put("star_ct", comment.getJSONArray("stars").size());
		entry.put("follow", BuluoHandler.starred(comment, viewer));
		entry.put("del", comment.getIntValue("del"));
		return entry;
	}
}
