package server;

import com.alibaba.fastjson.JSONObject;

/**
 * POST /student/profile, for the signed-in user only. ?action=savesp (nickname, grade, province,
 * city, school2, apipos): stores the nickname (also as the name), the grade code (6-11), the
 * province and city codes and the school on the user's record. ?action=get: the user's login
 * detail, so that what savesp stored is read back.
 */
public class StudentProfileHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		JSONObject user = call.user;
		synchronized (state) {
			if ("get".equals(action)) {
				return Envelope.ok(SignupHandler.loginDetail(user, false));
			}
			if (!"savesp".equals(action)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + action);
			}
			String nickname = call.text("nickname");
			if (nickname.isEmpty()) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "昵称不能为空");
			}
			user.put("nickname", nickname);
			user.put("name", nickname);
			user.put("grade", SignupHandler.grade(call));
			user.put("province", call.intParam("province", 0));
			user.put("city", call.intParam("city", 0));
			user.put("school2", call.text("school2"));
		}
		return Envelope.ok(new JSONObject(true));
	}
}
