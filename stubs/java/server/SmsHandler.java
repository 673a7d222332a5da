package server;

import com.alibaba.fastjson.JSONObject;

/**
 * POST /sms (mobile): "sends" a new 6-digit code to a mobile number (11 digits starting with 1):
 * the code becomes the number's current one, kept in the state where a test reads it as a user
 * reads the SMS. /signup and /newpwd take it as smscode.
 */
public class SmsHandler extends ApiHandler {
	static final String WRONG_CODE = "验证码错误";

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		String mobile = call.param("mobile");
		if (mobile == null || !mobile.matches("1\\d{10}")) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "手机号格式不正确");
		}
		state.sendSmsCode(mobile);
		return Envelope.ok(new JSONObject(true));
	}

	/** Whether the call's smscode is the current code of its mobile number. */
	static boolean codeMatches(State state, ApiCall call) {
		String code = state.smsCode(call.param("mobile"));
		return code != null && code.equals(call.param("smscode"));
	}
}
