package server;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * POST /notify?action=send (pid, type chongzhi, question or hongbao): a teacher reminds a student;
 * the reminder reaches the student's 学团私信 chat ("P:2000:&lt;pid&gt;") as a message from it.
 */
public class NotifyHandler extends ApiHandler {
	private static final Map<String, String> REMINDERS = new HashMap<String, String>();

	static {
		REMINDERS.put("chongzhi", "提醒你充值");
		REMINDERS.put("question", "提醒你有问题就来问");
		REMINDERS.put("hongbao", "提醒你发红包");
	}

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		if (!"send".equals(action)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
		}
		String reminder = REMINDERS.get(call.text("type"));
		if (reminder == null) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown type: " + call.param("type"));
		}
		if (call.user.getIntValue("utype") != 2) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "只有老师可以提醒学生");
		}
		int pid = call.intParam("pid", 0);
		JSONObject student = state.user(pid);
		if (student == null || student.getIntValue("utype") != 1) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "学生不存在");
		}
		JSONObject message = new JSONObject(true);
		message.put("type", 1);
		message.put("text", call.user.getString("name") + reminder);
		state.addChat("P:2000:" + pid, 2000, message);
		return Envelope.ok(new JSONObject(true));
	}
}
