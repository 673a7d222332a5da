package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * GET /search, the teacher search (q, page from 1, gender, subject, college, pay, order_field,
 * order_by): the teachers whose name, school or profession holds q, who teach the subject (a
 * subject_id of their subjects), study at the college (a school name; empty or 不限 for any), of
 * the gender ("0" male, "1" female, "2" any) and fee band (pay "1" 60-120, "2" 120-180, "3"
 * 180-300 per hour, "0" any); ordered by good reviews (order_field popular) or fee (pay) when
 * asked. A page of ten as detail{count, last_page, total_page, tutors, recommend}; a tutor as the
 * app's contacts read a teacher (tutor()).
 */
public class SearchHandler extends ApiHandler {
	private static final int[][] FARES = {{0, Integer.MAX_VALUE}, {60, 120}, {120, 180}, {180, 300}};

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String college = call.text("college");
		int[] fare = FARES[Math.min(Math.max(call.intParam("pay", 0), 0), FARES.length - 1)];
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			List<JSONObject> found = new ArrayList<JSONObject>();
			for (JSONObject user : state.users()) {
				if (user.getIntValue("utype") != 2) {
					continue;
				}
				String words = user.getString("name") + XuetuanHandler.text(user, "school") + XuetuanHandler.text(user, "profession");
				double price = user.getDoubleValue("online_price");
				if (words.contains(call.text("q")) && teaches(user, call.text("subject"))
						&& (college.isEmpty() || "不限".equals(college) || college.equals(user.getString("school")))
						&& ("2".equals(call.text("gender")) || call.text("gender").isEmpty()
								|| call.text("gender").equals(String.valueOf(user.getIntValue("sex"))))
						&& price >= fare[0] && price <= fare[1]) {
					found.add(user);
				}
			}
			if ("popular".equals(call.param("order_field"))) {
				found.sort((a, b) -> b.getIntValue("good_review") - a.getIntValue("good_review"));
			} else if ("pay".equals(call.param("order_field"))) {
				int sign = "asc".equals(call.param("order_by")) ? 1 : -1;
				found.sort((a, b) -> sign * Double.compare(a.getDoubleValue("online_price"), b.getDoubleValue("online_price")));
			}
			int page = Math.max(call.intParam("page", 1), 1);
			JSONArray tutors = new JSONArray();
			for (JSONObject user : found.subList(Math.min(found.size(), (page - 1) * SuggestChannelHandler.PAGE),
					Math.min(found.size(), page * SuggestChannelHandler.PAGE))) {
				tutors.add(tutor(state, user, call.user));
			}
			detail.put("count", found.size());
			detail.put("last_page", page);
			detail.put("total_page", Math.max(1, (found.size() + SuggestChannelHandler.PAGE - 1) / SuggestChannelHandler.PAGE));
			detail.put("tutors", tutors);
			detail.put("recommend", new JSONArray());
		}
		return Envelope.ok(detail);
	}

	/** Whether the teacher has the subject among theirs (any subject when it is empty). */
	private static boolean teaches(JSONObject teacher, String subject) {
		if (subject.isEmpty()) {
			return true;
		}
		JSONArray subjects = subjects(teacher);
		for (int i = 0; i < subjects.size(); i++) {
			if (subject.equals(subjects.getJSONObject(i).getString("subject_id"))) {
				return true;
			}
		}
		return false;
	}

	/** The teacher's subjects {img, subject_id, best, choose, description, name}, none when absent. */
	static JSONArray subjects(JSONObject teacher) {
		return teacher.containsKey("subjects") ? teacher.getJSONArray("subjects") : new JSONArray();
	}

	/** A teacher as the app's contacts read one (ApiJsonParser.parseFriendContact), cid their private chat with the viewer. */
	static JSONObject tutor(State state, JSONObject teacher, JSONObject viewer) {
		int id = teacher.getIntValue("user_id");
		JSONObject entry = new JSONObject(true);
		entry.put("name", teacher.getString("name"));
		entry.put("cid", viewer == null ? "" : State.privateCid(viewer.getIntValue("user_id"), id));
		entry.put("user_id", id);
		entry.put("photo", teacher.getString("photo"));
		entry.put("good_review", teacher.getIntValue("good_review"));
		entry.put("school", XuetuanHandler.text(teacher, "school"));
		entry.put("education", XuetuanHandler.text(teacher, "education"));
		entry.put("profession", XuetuanHandler.text(teacher, "profession"));
		entry.put("online_price", teacher.getDoubleValue("online_price"));
		entry.put("subjects", subjects(teacher));
		return entry;
	}
}
