package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;

/**
 * /buluo, the tribe forum (State's class comment). GET without id: the tribe tab, detail{hot_tribes
 * (the most followed first), my_tribe (those the signed-in user follows), posts, offset_id}. GET id:
 * a tribe's page, detail{tribe, follow, top_posts, xuetuan (its groups), posts, new_offset_id,
 * offset_id}. Posts are the newest first, a page of those older than offset_id when it is given;
 * the offsets are the last post's id. POST id, signed in: follows the tribe; with _method=delete
 * unfollows it.
 */
public class BuluoHandler extends ApiHandler {
	static final String NO_TRIBE = "该部落不存在";

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String id = call.param("id");
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			JSONObject tribe = state.tribe(id);
			if (id != null && tribe == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, NO_TRIBE);
			}
			if ("POST".equals(call.method)) {
				if (call.user == null) {
					return Envelope.error(Envelope.CODE_NOT_LOGGED_IN, RELOGIN);
				}
				JSONArray followers = tribe.getJSONArray("followers");
				followers.remove(call.user.getInteger("user_id"));
				if (!"delete".equals(call.param("_method"))) {
					followers.add(call.user.getIntValue("user_id"));
				}
				return Envelope.ok(detail);
			}
			if (tribe == null) {
				List<JSONObject> tribes = state.tribes();
				tribes.sort(Comparator.comparingInt((JSONObject t) -> t.getJSONArray("followers").size()).reversed());
				JSONArray hot = new JSONArray();
				JSONArray mine = new JSONArray();
				for (JSONObject each : tribes) {
					hot.add(tribeEntry(state, each));
					if (follows(each, call.user)) {
						mine.add(tribeEntry(state, each));
					}
				}
				detail.put("hot_tribes", hot);
				detail.put("my_tribe", mine);
			} else {
				detail.put("tribe", tribeEntry(state, tribe));
				detail.put("follow", follows(tribe, call.user));
				JSONArray top = new JSONArray();
				for (JSONObject post : state.tribePosts(id)) {
					if (post.getBooleanValue("top")) {
						JSONObject entry = new JSONObject(true);
						entry.put("id", post.getIntValue("id"));
						entry.put("title", post.getString("title"));
						entry.put("top", true);
						top.add(entry);
					}
				}
				detail.put("top_posts", top);
				JSONArray groups = new JSONArray();
				for (Object cid : tribe.getJSONArray("channels")) {
					groups.add(groupEntry(state, state.channel((String) cid)));
				}
				detail.put("xuetuan", groups);
			}
			int offset = call.intParam("offset_id", 0);
			JSONArray posts = new JSONArray();
			for (JSONObject post : state.tribePosts(id)) {
				if ((offset <= 0 || post.getIntValue("id") < offset) && posts.size() < SuggestChannelHandler.PAGE) {
					posts.add(postEntry(state, post, call.user));
				}
			}
			int last = posts.isEmpty() ? offset : posts.getJSONObject(posts.size() - 1).getIntValue("id");
			detail.put("posts", posts);
			detail.put("new_offset_id", last);
			detail.put("offset_id", String.valueOf(last));
		}
		return Envelope.ok(detail);
	}

	/** Whether the user (null when signed out) follows the tribe. */
	static boolean follows(JSONObject tribe, JSONObject user) {
		return user != null && tribe.getJSONArray("followers").contains(user.getIntValue("user_id"));
	}

	/** A tribe as the app's Tribe reads one; incr_post_today counts the posts since midnight. */
	static JSONObject tribeEntry(State state, JSONObject tribe) {
		long midnight = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli() * 1000;
		List<JSONObject> posts = state.tribePosts(tribe.getString("id"));
		int today = 0;
		for (JSONObject post : posts) {
			today += post.getLongValue("time") >= midnight ? 1 : 0;
		}
		JSONObject entry = new JSONObject(true);
		entry.put("id", tribe.getString("id"));
		entry.put("name", tribe.getString("name"));
		entry.put("logo", tribe.getString("logo"));
		entry.put("post_count", posts.size());
		entry.put("follow_count", tribe.getJSONArray("followers").size());
		entry.put("incr_post_today", today);
		return entry;
	}

	/** A post in a list (the app's ForumPost) for the viewer (null when signed out); follow: the viewer starred it. */
	static JSONObject postEntry(State state, JSONObject post, JSONObject viewer) {
		JSONArray images = post.getJSONArray("images");
		JSONObject entry = author(state, post);
		entry.put("id", post.getIntValue("id"));
		entry.put("title", post.getString("title"));
		entry.put("summary", post.getString("content"));
		entry.put("first_image", images.isEmpty() ? "" : images.getString(0));
		entry.put("thumb_image", images.isEmpty() ? "" : images.getString(0));
		entry.put("image_count", images.size());
		entry.put("utime", XuetuanHandler.dateText(post.getLongValue("time"), "MM-dd HH:mm"));
		entry.put("views", post.getIntValue("views"));
		entry.put("star_ct", post.getJSONArray("stars").size());
		entry.put("comment_ct", BuluoCommentHandler.count(state.tribeComments(post.getIntValue("id"))));
		entry.put("follow", starred(post, viewer));
		return entry;
	}

	/** The writer of a post or comment: {uid, uname, avatar, utype}. */
	static JSONObject author(State state, JSONObject record) {
		JSONObject user = state.user(record.getIntValue("user_id"));
		JSONObject entry = new JSONObject(true);
		entry.put("uid", user.getIntValue("user_id"));
		entry.put("uname", user.getString("name"));
		entry.put("avatar", user.getString("photo"));
		entry.put("utype", user.getIntValue("utype"));
		return entry;
	}

	/** Whether the viewer (null when signed out) starred the post or comment. */
	static boolean starred(JSONObject record, JSONObject viewer) {
		return viewer != null && record.getJSONArray("stars").contains(viewer.getIntValue("user_id"));
	}

	/** Stars the post or comment for the user, or takes the star back when star is false. */
	static void star(JSONObject record, JSONObject user, boolean star) {
		record.getJSONArray("stars").remove(user.getInteger("user_id"));
		if (star) {
			record.getJSONArray("stars").add(user.getIntValue("user_id"));
		}
	}

	/** The images parameter, URLs joined by commas, as a list. */
	static JSONArray images(ApiCall call) {
		JSONArray images = new JSONArray();
		for (String url : call.text("images").split(",")) {
			if (!url.isEmpty()) {
				images.add(url);
			}
		}
		return images;
	}

	/** A group of a tribe as the app's ClassGroup reads one, with its first leader. */
	private static JSONObject groupEntry(State state, JSONObject channel) {
		JSONObject entry = new JSONObject(true);
		entry.put("id", channel.getString("id"));
		entry.put("name", channel.getString("name"));
		entry.put("icon", channel.getString("photo"));
		entry.put("tags", channel.getJSONArray("tags"));
		entry.put("lesson_status", channel.getIntValue("course_status"));
		entry.put("user_count", channel.getJSONArray("members").size());
		entry.put("leader", XuetuanHandler.member(state.user(channel.getJSONArray("leaders").getIntValue(0))));
		return entry;
	}
}
