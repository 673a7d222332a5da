package server;

import com.alibaba.fastjson.JSONObject;

/**
 * POST /newpwd (mobile, smscode, password): with the number's current SMS code, sets a registered
 * number's password (6 to 16 characters) and uses the code up.
 */
public class NewPwdHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String mobile = call.param("mobile");
		String password = call.param("password");
		synchronized (state) {
			if (!SmsHandler.codeMatches(state, call)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, SmsHandler.WRONG_CODE);
			}
			JSONObject user = state.userByMobile(mobile);
			if (user == null) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, "该手机号未注册");
			}
			if (!SignupHandler.passwordFits(password)) {
				return Envelope.error(Envelope.CODE_BAD_REQUEST, SignupHandler.BAD_PASSWORD);
			}
			user.put("password", password);
			state.useSmsCode(mobile);
		}
		return Envelope.ok(new JSONObject(true));
	}
}
