package server;

import com.alibaba.fastjson.JSONObject;

/**
 * POST /signup?action=qq (qq_openid, utype, nickname, gender, photo_url, grade) and
 * ?action=wechat (openid, wechat_unionid, utype, nickname, sex, photo_url, grade): finds the user
 * of that identity or creates one, opens a session and answers the login detail with the cookies
 * uid= and utype=. Without an action it signs up by phone (mobile, smscode, password, utype): the
 * code must be the number's current SMS code, the number unregistered and the password 6 to 16
 * characters; the code is then used up and the new user signed in the same way.
 */
public class SignupHandler extends ApiHandler {
	private static final String[] STUDENT_TEXTS = {"first_name", "last_name", "nickname", "sign_text", "school2", "mobile",
			"photo", "email", "name"};
	private static final String[] STUDENT_NUMBERS = {"showname", "province", "user_id", "grade", "city", "sex", "level"};
	private static final String[] TUTOR_TEXTS = {"education", "name", "photo", "profession", "school", "sign_text"};
	private static final String[] TUTOR_NUMBERS = {"bad_review", "general_review", "good_review", "level", "user_id",
			"total_of_sloved_question", "total_seconds_of_lesson"};
	static final String REGISTERED = "该手机号已注册";
	static final String BAD_PASSWORD = "密码长度应为6-16位";

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String action = call.param("action");
		String key;
		String identity;
		int sex;
		if ("qq".equals(action)) {
			key = "qq_openid";
			identity = call.param("qq_openid");
			// kept as the app reads it: 0 male, 1 female
			sex = "女".equals(call.param("gender")) ? 1 : 0;
		} else if ("wechat".equals(action)) {
			// The union id is the same for the student and the teacher app; the open id is not.
			key = isEmpty(call.param("wechat_unionid")) ? "openid" : "wechat_unionid";
			identity = call.param(key);
			sex = call.intParam("sex", 1) == 2 ? 1 : 0; // WeChat's 1 male, 2 female
		} else if (action == null) {
			return phoneSignup(call);
		} else {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown signup action: " + action);
		}
		if (isEmpty(identity)) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, key + " is missing");
		}
		JSONObject user;
		boolean firstSignup = false;
		synchronized (state) {
			user = state.findUser(key, identity);
			if (user == null) {
				user = state.addUser(newUser(call, sex));
				firstSignup = true;
			}
		}
		return signIn(state, call, user, firstSignup);
	}

	private JSONObject phoneSignup(ApiCall call) {
		String mobile = call.param("mobile");
		JSONObject user;
		synchronized (state) {
			if (!SmsHandler.codeMatches(state, call)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, SmsHandler.WRONG_CODE);
			}
			if (state.userByMobile(mobile) != null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, REGISTERED);
			}
			if (!passwordFits(call.param("password"))) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, BAD_PASSWORD);
			}
			state.useSmsCode(mobile);
			user = state.addUser(newUser(call, 0));
		}
		return signIn(state, call, user, true);
	}

	/** Opens a session for the user and answers the login detail with the cookies uid= and utype=. */
	static JSONObject signIn(State state, ApiCall call, JSONObject user, boolean firstSignup) {
		call.setCookie("uid=" + state.openSession(user.getIntValue("user_id")) + "; Path=/");
		call.setCookie("utype=" + user.getIntValue("utype") + "; Path=/");
		return Envelope.ok(loginDetail(user, firstSignup));
	}

	static boolean passwordFits(String password) {
		return password != null && password.length() >= 6 && password.length() <= 16;
	}

	/** The grade parameter when it is a grade code (6-11), else 11. */
	static int grade(ApiCall call) {
		int grade = call.intParam("grade", 11);
		return grade >= 6 && grade <= 11 ? grade : 11;
	}

	/** A new user's record from the sign-up parameters. */
	private static JSONObject newUser(ApiCall call, int sex) {
		JSONObject user = new JSONObject(true);
		for (String key : new String[] {"qq_openid", "openid", "wechat_unionid", "mobile", "password"}) {
			if (!isEmpty(call.param(key))) {
				user.put(key, call.param(key));
			}
		}
		int utype = call.intParam("utype", 1);
		user.put("utype", utype);
		user.put("nickname", call.text("nickname"));
		user.put("name", call.text("nickname"));
		user.put("photo", call.text("photo_url"));
		user.put("sex", sex);
		user.put("grade", grade(call));
		user.put("level", utype == 2 ? 1 : 2);
		return user;
	}

	/** The login detail the app's LoginSession reads: student fields, or tutor fields for utype 2. */
	static JSONObject loginDetail(JSONObject user, boolean firstSignup) {
		JSONObject detail = new JSONObject(true);
		int utype = user.getIntValue("utype");
		detail.put("utype", utype);
		if (utype == 2) {
			copy(user, detail, TUTOR_TEXTS, TUTOR_NUMBERS);
			detail.put("online_price", user.getDoubleValue("online_price"));
		} else {
			copy(user, detail, STUDENT_TEXTS, STUDENT_NUMBERS);
			detail.put("user_type", utype);
			detail.put("first_signup", firstSignup);
		}
		return detail;
	}

	private static void copy(JSONObject user, JSONObject detail, String[] texts, String[] numbers) {
		for (String key : texts) {
			detail.put(key, user.containsKey(key) ? user.getString(key) : "");
		}
		for (String key : numbers) {
			detail.put(key, user.getIntValue(key));
		}
	}

	private static boolean isEmpty(String text) {
		return text == null || text.isEmpty();
	}
}
