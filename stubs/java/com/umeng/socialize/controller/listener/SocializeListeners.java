// Stand-in for the Umeng social SDK's listener interfaces (SocializeListeners), with the
// obfuscated callback names the app implements.
package com.umeng.socialize.controller.listener;

import android.os.Bundle;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.ay;

import java.util.Map;

public class SocializeListeners {

	/** Share result: a() on start, a(platform, status, entity) when done (status 200 = shared). */
	public interface SnsPostListener {
		void a();

		void a(SHARE_MEDIA platform, int status, ay entity);
	}

	/** Sign-in: a(platform) on start, a(bundle, platform) signed in, a(error, platform) failed, b(platform) cancelled. */
	public interface UMAuthListener {
		void a(SHARE_MEDIA platform);

		void a(Bundle values, SHARE_MEDIA platform);

		void a(com.umeng.socialize.a.a_2 error, SHARE_MEDIA platform);

		void b(SHARE_MEDIA platform);
	}

	/** Profile of the signed-in user: a() on start, a(status, info) when done (status 200 = found). */
	public interface UMDataListener {
		void a();

		void a(int status, Map<String, Object> info);
	}

	/** Sign-out: a() on start, a(status, entity) when done (status 200 = signed out). */
	public interface SocializeClientListener {
		void a();

		void a(int status, ay entity);
	}
}
