package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * POST /review?action=read (create_time, uid): the reviews of a teacher's group courses, the
 * newest first, those made before create_time (all when it is no number), a page at a time, as
 * detail{has_more, reviews[{created_at, name, photo, text, user_id, score, source, datetime}]}:
 * created_at is the time in microseconds (the next page's create_time), score 10 good, 5 general,
 * 0 bad (from the 1-5 rating), the reviewer's name, photo and user id.
 */
public class ReviewHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		if (!"read".equals(call.param("action"))) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + call.param("action"));
		}
		int teacherId = call.intParam("uid", 0);
		long before = call.text("create_time").matches("\\d+") ? Long.parseLong(call.text("create_time")) : Long.MAX_VALUE;
		return Envelope.ok(reviews(state, teacherId, before));
	}

	/** A page of the teacher's reviews made before the time (microseconds), detail{has_more, reviews}. */
	static JSONObject reviews(State state, int teacherId, long before) {
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			List<JSONObject> older = new ArrayList<JSONObject>();
			for (JSONObject review : state.reviews()) {
				if (review.getIntValue("teacher_id") == teacherId && review.getLongValue("time") < before) {
					older.add(review);
				}
			}
			older.sort((a, b) -> Long.compare(b.getLongValue("time"), a.getLongValue("time")));
			JSONArray reviews = new JSONArray();
			for (JSONObject review : older.subList(0, Math.min(older.size(), SuggestChannelHandler.PAGE))) {
				JSONObject user = state.user(review.getIntValue("user_id"));
				int rating = review.getIntValue("rating");
				JSONObject entry = new JSONObject(true);
				entry.put("created_at", String.valueOf(review.getLongValue("time")));
				entry.put("name", user.getString("name"));
				entry.put("photo", user.getString("photo"));
				entry.put("text", review.getString("text"));
				entry.put("user_id", user.getIntValue("user_id"));
				entry.put("score", rating >= 4 ? 10 : rating == 3 ? 5 : 0);
				entry.put("source", "OnlineLesson");
				entry.put("datetime", XuetuanHandler.dateText(review.getLongValue("time"), "yyyy-MM-dd HH:mm"));
				reviews.add(entry);
			}
			detail.put("has_more", older.size() > reviews.size());
			detail.put("reviews", reviews);
		}
		return detail;
	}
}
