package server;

import com.alibaba.fastjson.JSONObject;

/**
 * GET /ad: the find page's banner, detail{has_ad, href, title, content, link, img, ad_id} from the
 * seed's "ad" (has_ad false without one). href (the page the banner shows) and link (the page a
 * share points at) are paths of this server; ad_id "2" makes the page's button invite friends.
 */
public class AdHandler extends ApiHandler {

	@Override
	protected boolean needsLogin() {
		return false;
	}

	@Override
	protected JSONObject answer(ApiCall call) {
		JSONObject detail = new JSONObject(true);
		synchronized (state) {
			JSONObject ad = state.ad();
			detail.put("has_ad", ad != null);
			if (ad != null) {
				detail.put("href", call.root + ad.getString("href"));
				detail.put("title", ad.getString("title"));
				detail.put("content", ad.getString("content"));
				detail.put("link", call.root + ad.getString("link"));
				detail.put("img", ad.getString("img"));
				detail.put("ad_id", ad.getString("ad_id"));
			}
		}
		return Envelope.ok(detail);
	}
}
