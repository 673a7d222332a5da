package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * POST /shoucang?action=add (shoucang_type text, image, voice, course or tribe_post, with
 * sender_id and text, url, audio_length, course_id or post_id): keeps the signed-in user's
 * favourite (State.addFavorite) and answers detail{shoucang_id}. ?action=getall (created_at_ts,
 * greater, limit): the user's favourites newer (greater 1) or older (greater 0) than
 * created_at_ts (all when it is empty), the newest first, a page as detail{has_more,
 * data[{shoucang_id, shoucang_type (1 text, 2 image, 3 voice, 4 tribe post, 5 course), sender_id,
 * sender_name, sender_photo, created_at_str, created_at_ts, and text, url and audio_length,
 * tribe_post{…} or channel_course{…}}]}; a post or course that is gone is marked deleted.
 * ?action=cancel (shoucang_id): deletes the favourite.
 */
public class ShoucangHandler extends ApiHandler {
	private static final String[] TYPES = {"text", "image", "voice", "course", "tribe_post"};
	private static final String[] FIELDS = {"text", "url", "course_id", "post_id"};
	/** The shoucang_type names in the order of the numbers the list gives them, from 1. */
	private static final List<String> LISTED = Arrays.asList("text", "image", "voice", "tribe_post", "course");

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		int userId = call.user.getIntValue("user_id");
		if ("cancel".equals(action)) {
			return state.removeFavorite(userId, call.intParam("shoucang_id", 0)) ? Envelope.ok(new JSONObject(true))
					: Envelope.error(Envelope.CODE_BAD_REQUEST, "收藏不存在");
		}
		if ("getall".equals(action)) {
			synchronized (state) {
				return Envelope.ok(page(call, state.favorites(userId)));
			}
		}
		if (!"add".equals(action)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
		}
		String type = call.text("shoucang_type");
		if (!Arrays.asList(TYPES).contains(type)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown shoucang_type: " + type);
		}
		JSONObject favorite = new JSONObject(true);
		favorite.put("user_id", call.user.getIntValue("user_id"));
		favorite.put("shoucang_type", type);
		favorite.put("sender_id", call.intParam("sender_id", 0));
		for (String key : FIELDS) {
			favorite.put(key, call.text(key));
		}
		favorite.put("audio_length", call.intParam("audio_length", 0));
		JSONObject detail = new JSONObject(true);
		detail.put("shoucang_id", state.addFavorite(favorite).getIntValue("shoucang_id"));
		return Envelope.ok(detail);
	}

	/** The page of the user's favourites (newest first) that getall asks for. */
	private JSONObject page(ApiCall call, List<JSONObject> favorites) {
		long ts = call.longParam("created_at_ts", -1);
		boolean newer = "1".equals(call.param("greater"));
		List<JSONObject> matching = new ArrayList<JSONObject>();
		for (JSONObject favorite : favorites) {
			long time = favorite.getLongValue("created_at_ts");
			if (ts < 0 || (newer ? time > ts : time < ts)) {
				matching.add(favorite);
			}
		}
		JSONArray data = new JSONArray();
		for (JSONObject favorite : matching.subList(0, Math.min(call.intParam("limit", SuggestChannelHandler.PAGE), matching.size()))) {
			data.add(entry(favorite));
		}
		JSONObject detail = new JSONObject(true);
		detail.put("has_more", matching.size() > data.size());
		detail.put("data", data);
		return detail;
	}

	/** A favourite as the list shows it (jixue.model.FavoriteItem). */
	private JSONObject entry(JSONObject favorite) {
		String type = favorite.getString("shoucang_type");
		JSONObject entry = new JSONObject(true);
		entry.put("shoucang_id", favorite.getIntValue("shoucang_id"));
		entry.put("shoucang_type", LISTED.indexOf(type) + 1);
		int senderId = favorite.getIntValue("sender_id");
		if ("tribe_post".equals(type)) {
			JSONObject post = state.tribePost(favorite.getIntValue("post_id"));
			JSONObject item = new JSONObject(true);
			item.put("deleted", post == null);
			item.put("post_id", favorite.getIntValue("post_id"));
			if (post != null) {
				JSONObject tribe = state.tribe(post.getString("tribe_id"));
				senderId = post.getIntValue("user_id");
				item.put("tribe_id", post.getIntValue("tribe_id"));
				item.put("title", post.getString("title"));
				item.put("tribe_icon", tribe.getString("logo"));
				item.put("tribe_name", tribe.getString("name"));
				item.put("summary", post.getString("content"));
				item.put("images", post.getJSONArray("images"));
			}
			entry.put("tribe_post", item);
		} else if ("course".equals(type)) {
			JSONObject course = state.course(favorite.getString("course_id"));
			JSONObject item = new JSONObject(true);
			item.put("deleted", course == null || course.getBooleanValue("hidden"));
			item.put("course_id", favorite.getIntValue("course_id"));
			if (course != null) {
				JSONObject channel = state.channel(course.getString("channel_id"));
				JSONObject leader = state.user(channel.getJSONArray("leaders").getIntValue(0));
				senderId = leader.getIntValue("user_id");
				item.put("photo", channel.getString("photo"));
				item.put("title", course.getString("name"));
				item.put("channel_name", channel.getString("name"));
				item.put("leader_name", leader.getString("name"));
				item.put("leader_school", XuetuanHandler.text(leader, "school"));
				item.put("time_str", XuetuanHandler.dateText(course.getLongValue("start_tm"), "yyyy-MM-dd HH:mm"));
				item.put("images", new JSONArray());
			}
			entry.put("channel_course", item);
		} else {
			entry.put("text", XuetuanHandler.text(favorite, "text"));
			entry.put("url", XuetuanHandler.text(favorite, "url"));
			entry.put("audio_length", favorite.getIntValue("audio_length"));
		}
		JSONObject sender = state.user(senderId);
		entry.put("sender_id", senderId);
		entry.put("sender_name", sender == null ? "" : sender.getString("name"));
		entry.put("sender_photo", sender == null ? "" : sender.getString("photo"));
		entry.put("created_at_str", XuetuanHandler.dateText(favorite.getLongValue("created_at_ts"), "yyyy-MM-dd HH:mm"));
		entry.put("created_at_ts", favorite.getString("created_at_ts"));
		return entry;
	}
}
