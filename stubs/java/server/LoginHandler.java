package server;

import com.alibaba.fastjson.JSONObject;

/**
 * POST /login (mobile, password, utype): signs in the user of that mobile number and password as
 * /signup does, with first_signup false; the account's own utype decides the detail's shape.
 */
public class LoginHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String password = call.param("password");
		JSONObject user = state.userByMobile(call.param("mobile"));
		if (user == null || password == null || !password.equals(user.getString("password"))) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "手机号或密码错误");
		}
		return SignupHandler.signIn(state, call, user, false);
	}
}
