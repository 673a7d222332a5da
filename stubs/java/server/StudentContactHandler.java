package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * POST /student/contact, for the signed-in user only. ?action=get (user_id): the student's
 * teachers, those who lead a group the student is in, as detail{contacts} (SearchHandler.tutor).
 * ?action=delete (pids, the other user's id): takes the private chat with that user out of the
 * signed-in user's conversations (State.hideChat), detail{pids[{pid, cid}]}.
 */
public class StudentContactHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		synchronized (state) {
			if ("delete".equals(action)) {
				return delete(state, call);
			}
			if (!"get".equals(action)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			}
			JSONArray contacts = new JSONArray();
			for (JSONObject teacher : teachers(state, call.intParam("user_id", 0))) {
				contacts.add(SearchHandler.tutor(state, teacher, call.user));
			}
			JSONObject detail = new JSONObject(true);
			detail.put("contacts", contacts);
			return Envelope.ok(detail);
		}
	}

	/** The teachers who lead the groups the student is in, each once, in the groups' order. */
	static List<JSONObject> teachers(State state, int studentId) {
		List<JSONObject> teachers = new ArrayList<JSONObject>();
		for (JSONObject channel : state.channels()) {
			if (!state.isMember(channel.getString("id"), studentId)) {
				continue;
			}
			for (Object id : channel.getJSONArray("leaders")) {
				JSONObject teacher = state.user((Integer) id);
				if (!teachers.contains(teacher)) {
					teachers.add(teacher);
				}
			}
		}
		return teachers;
	}

	/** Hides the signed-in user's private chat with the user pids, as both contact paths do. */
	static JSONObject delete(State state, ApiCall call) {
		int pid = call.intParam("pids", 0);
		String cid = State.privateCid(call.user.getIntValue("user_id"), pid);
		if (!state.privateChats().containsKey(cid)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "会话不存在");
		}
		state.hideChat(cid, call.user.getIntValue("user_id"));
		JSONObject entry = new JSONObject(true);
		entry.put("pid", pid);
		entry.put("cid", cid);
		JSONArray pids = new JSONArray();
		pids.add(entry);
		JSONObject detail = new JSONObject(true);
		detail.put("pids", pids);
		return Envelope.ok(detail);
	}
}
