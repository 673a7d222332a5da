package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * POST /student/profile, for the signed-in user only. ?action=savesp (nickname, grade, province,
 * city, school2, apipos): stores the nickname (also as the name), the grade code (6-11), the
 * province and city codes and the school on the user's record. ?action=get: the user's login
 * detail, so that what savesp stored is read back. ?action=getpubinfo (user_id): a student's page
 * (jixue.model.UserProfile): the profile, the private chat's cid with the viewer, the teachers
 * (StudentContactHandler.teachers) and the groups the student is in, each {total, list}.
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
			if ("getpubinfo".equals(action)) {
				return pubInfo(call);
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

	private JSONObject pubInfo(ApiCall call) {
		int id = call.intParam("user_id", 0);
		JSONObject student = state.user(id);
		if (student == null || student.getIntValue("utype") != 1) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "用户不存在");
		}
		JSONObject detail = new JSONObject(true);
		detail.put("cid", State.privateCid(call.user.getIntValue("user_id"), id));
		for (String key : new String[] {"user_id", "sex", "province", "city", "grade", "level"}) {
			detail.put(key, student.getIntValue(key));
		}
		for (String key : new String[] {"name", "sign_text", "school2", "photo"}) {
			detail.put(key, XuetuanHandler.text(student, key));
		}
		detail.put("full_photo", XuetuanHandler.text(student, "photo"));
		detail.put("total_seconds_of_lesson", 0);
		detail.put("total_of_sloved_questin", 0);
		detail.put("total_good_review", 0);
		JSONArray tutors = new JSONArray();
		for (JSONObject teacher : StudentContactHandler.teachers(state, id)) {
			JSONObject entry = new JSONObject(true);
			entry.put("photo", teacher.getString("photo"));
			entry.put("user_id", teacher.getIntValue("user_id"));
			tutors.add(entry);
		}
		JSONArray xuetuans = new JSONArray();
		for (JSONObject channel : state.channels()) {
			if (state.isMember(channel.getString("id"), id)) {
				xuetuans.add(XuetuanHandler.groupEntry(state, channel, call.user));
			}
		}
		detail.put("tutors", totalAndList(tutors));
		detail.put("xuetuans", totalAndList(xuetuans));
		return Envelope.ok(detail);
	}

	private static JSONObject totalAndList(JSONArray list) {
		JSONObject json = new JSONObject(true);
		json.put("total", list.size());
		json.put("list", list);
		return json;
	}
}
