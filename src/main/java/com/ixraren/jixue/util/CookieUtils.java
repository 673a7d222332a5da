package com.ixraren.jixue.util;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.WebView;

import com.cybetor.data.prefs.PreferenceStore;

/**
 * Hands the login cookies to the app's web pages: the uid, utype and guest_id cookies kept from
 * the last login answer (each stored as its whole Set-Cookie value) are set for the page's url.
 */
public class CookieUtils {
	private static final String[] KEYS = { "uid", "utype", "guest_id" };

	public static void setCookies(Context context, String url) {
		CookieManager manager = CookieManager.getInstance();
		manager.setAcceptCookie(true);
		for (String key : KEYS) {
			String cookie = PreferenceStore.getInstance().getString(key, "");
			if (!TextUtils.isEmpty(cookie)) {
				manager.setCookie(url, cookie);
			}
		}
		manager.flush();
	}

	/** Logged out: the page gets no cookie and nothing cached from a signed-in visit. */
	public static void clearWebViewCache(Context context, WebView webView) {
		CookieManager manager = CookieManager.getInstance();
		manager.removeAllCookies(null);
		manager.flush();
		webView.clearCache(true);
		webView.clearHistory();
	}
}
