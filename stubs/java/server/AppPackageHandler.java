package server;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

/**
 * POST /app_package?action=getall&package_type=1: the emoji packages of the type as
 * detail{packages[{package_id, is_enabled, cover_photo, description, package_name,
 * download_url}]}; the cover and the zip are served by PackageFileHandler.
 */
public class AppPackageHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		if (!"getall".equals(call.param("action"))) {
			return Envelope.error(Envelope.CODE_BAD_REQUEST, "unknown action: " + call.param("action"));
		}
		JSONArray packages = new JSONArray();
		for (JSONObject appPackage : state.appPackages(call.intParam("package_type", 0))) {
			String files = call.root + PackageFileHandler.EMOJI_PATH + appPackage.getString("dir");
			JSONObject entry = new JSONObject(true);
			entry.put("package_id", appPackage.getIntValue("package_id"));
			entry.put("is_enabled", true);
			entry.put("cover_photo", files + ".png");
			entry.put("description", appPackage.getString("description"));
			entry.put("package_name", appPackage.getString("package_name"));
			entry.put("download_url", files + ".zip");
			packages.add(entry);
		}
		JSONObject detail = new JSONObject(true);
		detail.put("packages", packages);
		return Envelope.ok(detail);
	}
}
