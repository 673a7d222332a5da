package server;

import com.alibaba.fastjson.JSONObject;

/** POST /checkuid (mobile): an error when a user has that mobile number, else ok. */
public class CheckUidHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		return state.userByMobile(call.param("mobile")) != null
				? Envelope.error(Envelope.CODE_BAD_REQUEST, SignupHandler.REGISTERED)
				: Envelope.ok(new JSONObject(true));
	}
}
