package server;

import com.alibaba.fastjson.JSONObject;

import java.util.UUID;

/**
 * GET /sts?action=get_token&client_id=app-android-stu|tea&duration=<seconds>: a temporary
 * object-storage credential for the signed-in user, which the storage takes until it expires:
 * detail{AccessKeyId, AccessKeySecret, SecurityToken, Expiration, Duration, CurrentTs} (seconds).
 */
public class StsHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return true;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		long duration = call.intParam("duration", 3600);
		long now = System.currentTimeMillis() / 1000;
		JSONObject detail = new JSONObject(true);
		detail.put("AccessKeyId", "STS." + call.text("client_id") + "." + call.user.getIntValue("user_id"));
		detail.put("AccessKeySecret", UUID.randomUUID().toString());
		detail.put("SecurityToken", state.issueStsToken(now + duration));
		detail.put("Expiration", now + duration);
		detail.put("Duration", duration);
		detail.put("CurrentTs", now);
		return Envelope.ok(detail);
	}
}
