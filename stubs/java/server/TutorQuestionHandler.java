package server;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * POST /tutor/question, for the signed-in teacher. ?action=list: the questions the teacher has
 * taken, with the parameters and answer of /student/question. ?action=allobtain (page from 1,
 * limit): the hall, the questions no teacher has taken yet, the newest first, a page.
 */
public class TutorQuestionHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		synchronized (state) {
			if ("list".equals(action)) {
				return StudentQuestionHandler.list(state, call, "tutor_id");
			}
			if (!"allobtain".equals(action)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			}
			List<JSONObject> open = new ArrayList<JSONObject>();
			for (JSONObject question : state.questions()) {
				if (question.getIntValue("tutor_id") == 0) {
					open.add(question);
				}
			}
			int limit = call.intParam("limit", SuggestChannelHandler.PAGE);
			int start = Math.min(open.size(), (Math.max(call.intParam("page", 1), 1) - 1) * limit);
			return Envelope.ok(StudentQuestionHandler.questions(state, open.subList(start, Math.min(open.size(), start + limit))));
		}
	}
}
