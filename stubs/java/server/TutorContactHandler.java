package server;

import com.alibaba.fastjson.JSONObject;

/**
 * POST /tutor/contact?action=delete (pids), for the signed-in teacher: takes the private chat with
 * that user out of the teacher's conversations, as /student/contact does for a student.
 */
public class TutorContactHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		if (!"delete".equals(call.param("action"))) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + call.param("action"));
		}
		synchronized (state) {
			return StudentContactHandler.delete(state, call);
		}
	}
}
