package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * POST /app_version (version, app): compares the app's version code with the latest one the seed
 * gives for that package. An upgrade is forced below the seed's min_version_code.
 */
public class AppVersionHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		int version = call.intParam("version", 0);
		JSONObject app = state.app(call.param("app"));
		JSONObject detail = new JSONObject(true);
		if (app == null) {
			detail.put("has_new_version", false);
			detail.put("latest_version_code", version);
			detail.put("latest_version_name", "");
			detail.put("download_url", "");
			detail.put("descriptions", new JSONArray());
			detail.put("force_upgrade", false);
		} else {
			int latest = app.getIntValue("latest_version_code");
			detail.put("has_new_version", latest > version);
			detail.put("latest_version_code", latest);
			detail.put("latest_version_name", app.getString("latest_version_name"));
			detail.put("download_url", call.root + app.getString("download_path"));
			detail.put("descriptions", app.getJSONArray("descriptions"));
			detail.put("force_upgrade", version < app.getIntValue("min_version_code"));
		}
		return Envelope.ok(detail);
	}
}
