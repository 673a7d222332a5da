package server;

import com.alibaba.fastjson.JSONObject;

/** POST /logout: closes the session of the uid cookie. */
public class LogoutHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		state.closeSession(call.session);
		return Envelope.ok(new JSONObject(true));
	}
}
