package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * POST /student/question?action=list, the signed-in student's questions (State's class comment)
 * (status "0" all, "1" unanswered, "2" answered; greater 1 those newer than create_time, 0 those
 * older, create_time 0 for any; limit), the newest first, as detail{questions[{question_id, status,
 * title, text, cost, live_seconds, create_time, timestamp, tutor, student, answer_text, …}]}:
 * timestamp is the time in microseconds that create_time pages by, a question is answered from
 * status 20 on.
 */
public class StudentQuestionHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		if (!"list".equals(call.param("action"))) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + call.param("action"));
		}
		synchronized (state) {
			return list(state, call, "student_id");
		}
	}

	/** The answer to the list action: the questions whose field (student_id or tutor_id) is the signed-in user. */
	static JSONObject list(State state, ApiCall call, String field) {
		String status = call.text("status");
		long before = call.longParam("create_time", 0);
		boolean newer = "1".equals(call.param("greater"));
		List<JSONObject> matching = new ArrayList<JSONObject>();
		for (JSONObject question : state.questions()) {
			long time = question.getLongValue("time");
			boolean answered = question.getIntValue("status") >= 20;
			if (question.getIntValue(field) == call.user.getIntValue("user_id")
					&& ("1".equals(status) ? !answered : !"2".equals(status) || answered)
					&& (before == 0 || (newer ? time > before : time < before))) {
				matching.add(question);
			}
		}
		return Envelope.ok(questions(state, matching.subList(0, Math.min(matching.size(), call.intParam("limit", SuggestChannelHandler.PAGE)))));
	}

	/** detail{questions} of the given questions. */
	static JSONObject questions(State state, List<JSONObject> list) {
		JSONArray questions = new JSONArray();
		for (JSONObject question : list) {
			long time = question.getLongValue("time");
			JSONObject entry = new JSONObject(true);
			entry.put("question_id", question.getIntValue("id"));
			entry.put("status", question.getIntValue("status"));
			entry.put("actual_paid", question.getIntValue("cost"));
			entry.put("title", question.getString("title"));
			entry.put("text", question.getString("text"));
			entry.put("attachs", new JSONArray());
			entry.put("create_time", XuetuanHandler.dateText(time, "yyyy-MM-dd'T'HH:mm:ss.SSS"));
			entry.put("answer_attachs", new JSONArray());
			entry.put("cost", question.getIntValue("cost"));
			entry.put("live_seconds", question.getIntValue("live_seconds"));
			entry.put("comments", new JSONArray());
			entry.put("tutor", person(state.user(question.getIntValue("tutor_id"))));
			entry.put("student", person(state.user(question.getIntValue("student_id"))));
			entry.put("answer_text", XuetuanHandler.text(question, "answer_text"));
			entry.put("answer_time", "");
			entry.put("review", new JSONObject(true));
			entry.put("timestamp", time);
			questions.add(entry);
		}
		JSONObject detail = new JSONObject(true);
		detail.put("questions", questions);
		return detail;
	}

	/** {name, photo, user_id} of a user, empty for none. */
	private static JSONObject person(JSONObject user) {
		JSONObject person = new JSONObject(true);
		if (user != null) {
			person.put("name", user.getString("name"));
			person.put("photo", user.getString("photo"));
			person.put("user_id", user.getIntValue("user_id"));
		}
		return person;
	}
}
