package server;

import com.alibaba.fastjson.JSONObject;

/** POST /invite: the signed-in user's invitation code, detail{invitation_code}; the same code at every ask. */
public class InviteHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		JSONObject detail = new JSONObject(true);
		detail.put("invitation_code", state.invitationCode(call.user.getIntValue("user_id")));
		return Envelope.ok(detail);
	}
}
