/*
 * Chrome client for the theme screen's WebView that keeps the activity as owner and passes
 * progress updates straight to the default handling.
 */
package com.ixraren.jixue.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ThemeChromeClient extends WebChromeClient {
	ThemeChromeClient(TupoThemeActivity tupoThemeActivity) {
		owner = tupoThemeActivity;
	}

	final TupoThemeActivity owner;

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		super.onProgressChanged(view, newProgress);
	}
}
